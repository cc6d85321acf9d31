/*
 * Holds one player's state and runs that player's actions on the shared map in Sljakanje.
 * Territories are kept as indices into Sljakanje.kard and Sljakanje.sus. calcReinforcements turns
 * the owned set into a troop allowance, and napad opens a dice-combat window between two cards.
 * spojeno and trazi check that two cards are joined through the player's own territories before
 * regrupiranje opens a troop-transfer window. Both windows choose kol with +1/-1 buttons, change
 * kolko on the two TroopCards, and reset TroopCard.gumbiOff to 0 when they close so map clicks
 * work again.
 */
package zenvivia;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Collections;
import java.util.Random;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.WindowConstants;

public class Igrac {

	String IP;
	/**
	 * Indices of the cards this player holds; napad moves an index from the defender's list to the
	 * attacker's on conquest.
	 */
	public Vector<Integer> teritoriji;
	/**
	 * Reinforcements still to place; TroopCard lowers it by one per click in modus 1.
	 */
	public int zalihe;
	/**
	 * Player number, compared against TroopCard.ciji to decide ownership.
	 */
	public int tko;
	public int modus; // 1 = pojacanja, 2 = napad, ostalo = regrupiranje
	public int kol; // Napadaj samo sa kol vojnika
	/**
	 * Per-territory count of reinforcements placed, indexed by TroopCard.koj.
	 */
	public int[] pojac;
	/**
	 * Holds the first clicked card index while a two-click attack or regroup selection is in
	 * progress; it is empty otherwise.
	 */
	public Vector<Integer> duklik;
	ImageIcon img;
	
	public Igrac() {
		teritoriji = new Vector<Integer>();
		pojac = new int[42];
		duklik = new Vector<Integer>();
		img = new ImageIcon();
	}
	
	/**
	 * Builds the icon file name from the number, so 3 gives col3.jpg; call it before
	 * dodajTeritorij so cards get the right icon.
	 */
	public void slika(int broj) {
		String naziv = "col" + Integer.toString(broj) + ".jpg";
		img = new ImageIcon(naziv);
	}

	/**
	 * Needs Sljakanje.init to have filled kard[x] first.
	 */
	public void dodajTeritorij(int x) {
		teritoriji.add(x);
		Sljakanje.kard[x].gumb.setIcon(img);
	}
	
	/**
	 * Base allowance is a third of the territory count, at least 3, plus a bonus for each fully
	 * owned index range. For example, 14 territories including all of 9..12 give max(3, 4) + 2 =
	 * 6.
	 */
	public void calcReinforcements() {
		zalihe = Math.max(3, teritoriji.size()/3);
		// Ownership flags by index, so each range check below is a direct lookup.
		int[] imam = new int[42];
		for (int i=0; i<teritoriji.size(); i++)
			imam[teritoriji.elementAt(i)] = 1;
		
		int ok = 1;
		for (int i=0; i<=8; i++) if (imam[i]==0) {
			ok = 0;
			break;
		}
		if (ok == 1) zalihe += 5;
		ok = 1;
		for (int i=9; i<=12; i++) if (imam[i]==0) {
			ok = 0;
			break;
		}
		if (ok == 1) zalihe += 2;
		ok = 1;
		for (int i=13; i<=18; i++) if (imam[i]==0) {
			ok = 0;
			break;
		}
		if (ok == 1) zalihe += 3;
		ok = 1;
		for (int i=19; i<=25; i++) if (imam[i]==0) {
			ok = 0;
			break;
		}
		if (ok == 1) zalihe += 5;
		ok = 1;
		for (int i=26; i<=37; i++) if (imam[i]==0) {
			ok = 0;
			break;
		}
		if (ok == 1) zalihe += 7;
		ok = 1;
		for (int i=38; i<=41; i++) if (imam[i]==0) {
			ok = 0;
			break;
		}
		if (ok == 1) zalihe += 2;
	}
	
	/**
	 * Attacker and defender come from each card's ciji via glavna.igrac, and kol is reset to 1 for
	 * each new window.
	 */
	public static void napad(final TroopCard prvi, final TroopCard drugi) {
		final JFrame win = new JFrame("Napadački prozor");
		win.setSize(200, 200);
		win.setLayout(null);
		// The default close is disabled so that closing always goes through the listener, which
		// clears gumbiOff.
		win.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		win.addWindowListener(new WindowAdapter()
	    { 
	    	public void windowClosing(WindowEvent e)
	    	{    		
	    		TroopCard.gumbiOff = 0;
	    		e.getWindow().dispose();
	    	} 
	    });
		
		final Igrac ataker = glavna.igrac[prvi.ciji]; 
		final Igrac defender = glavna.igrac[drugi.ciji];
		ataker.kol = 1;
		final JLabel brojac = new JLabel(Integer.toString(ataker.kol), JLabel.CENTER);
		brojac.setBounds(75, 45, 25, 10);
		brojac.setBackground(Color.WHITE);
		brojac.setOpaque(true);
		
		JButton gore = new JButton("+1");
		gore.setBounds(2, 2, 50, 45);
		gore.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e){
				// Caps kol at kolko - 1, so at least one troop stays on the attacking card.
				if (ataker.kol + 1 <= prvi.kolko - 1) ataker.kol ++;
				brojac.setText(Integer.toString(ataker.kol));
			}
		});
		
		JButton dole = new JButton("-1");
		dole.setBounds(2, 50, 50, 45);
		dole.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e){
				if (ataker.kol - 1 > 0) ataker.kol --;
				brojac.setText(Integer.toString(ataker.kol));
			}
		});
		
		JLabel vojnik = new JLabel(glavna.trenutniIgrac.img);
		vojnik.setBounds(75, 20, 25, 25);
		
		JButton juris = new JButton("Napad!");
		juris.setBackground(Color.RED);
		juris.setOpaque(true);
		juris.setBounds(75, 100, 100, 30);
		
		juris.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e){
				// Algoritam napada
				int brojBorbi = Math.min(ataker.kol, Math.min(3, drugi.kolko));
				Random ran = new Random();
				Vector<Integer> A = new Vector<Integer>();
				Vector<Integer> B = new Vector<Integer>(); 
				for (int i=0; i < Math.min(3,ataker.kol); i++)
					A.add(new Integer(ran.nextInt(6)+1));
				for (int i=0; i < Math.min(3,drugi.kolko); i++)
					B.add(new Integer(ran.nextInt(6)+1));
				// Sorting descending pairs highest with highest. A tie lands in the else branch
				// below and costs the attacker. For example, A=[6,3] against B=[5,3] gives
				// bMrtvi=1 and aMrtvi=1.
				Collections.sort(A);
				Collections.reverse(A);
				Collections.sort(B);
				Collections.reverse(B);
				int aMrtvi = 0, bMrtvi = 0;
				for (int i=0; i < brojBorbi; i++)
					if (A.elementAt(i) > B.elementAt(i)) bMrtvi ++;
					else aMrtvi ++;
				
				// Update mogucnosti i graficke komponente
				if (ataker.kol == aMrtvi) {
					// Ispali iz borbe, prosirenje se nije dogodilo
					prvi.kolko -= aMrtvi;
					drugi.kolko -= bMrtvi;
					prvi.lab.setText(Integer.toString(prvi.kolko));
					drugi.lab.setText(Integer.toString(drugi.kolko));
					win.setVisible(false);
					win.dispose();
					TroopCard.gumbiOff = 0;
				} else if (drugi.kolko == bMrtvi) {
					// Teritorij je osvojen!
					prvi.kolko -= ataker.kol;
					ataker.kol -= aMrtvi;
					drugi.kolko = ataker.kol;
					prvi.lab.setText(Integer.toString(prvi.kolko));
					drugi.lab.setText(Integer.toString(drugi.kolko));
					drugi.gumb.setIcon(ataker.img);
					drugi.ciji = ataker.tko;
					int tar = drugi.koj;
					// Drops the conquered index from the defender's list.
					for (int i=0; i<defender.teritoriji.size(); i++)
						if (defender.teritoriji.elementAt(i) == tar)
							defender.teritoriji.remove(i);
					ataker.teritoriji.add(new Integer(tar));
					// zavrsi napad
					win.setVisible(false);
					win.dispose();
					TroopCard.gumbiOff = 0;
				} else {
					// Inbetween outcome
					prvi.kolko -= aMrtvi;
					ataker.kol -= aMrtvi;
					drugi.kolko -= bMrtvi;
					prvi.lab.setText(Integer.toString(prvi.kolko));
					drugi.lab.setText(Integer.toString(drugi.kolko));
					brojac.setText(Integer.toString(ataker.kol));
				}
			}
		});
		
		win.add(brojac);
		win.add(gore);
		win.add(dole);
		win.add(vojnik);
		win.add(juris);
		win.setVisible(true);
	}
	
	/**
	 * Depth-first search that only steps to adjacent cards whose ciji equals tko. bio marks
	 * visited indices so cycles in sus end. The target is matched only when it is reached through
	 * such a step, so it must also be owned by tko.
	 */
	public boolean trazi(int cur, int cilj, int[] bio) {
		bio[cur] = 1;
		for (int i=0; i<42; i++)
			if (Sljakanje.sus[cur][i] == 1 && tko == Sljakanje.kard[i].ciji && bio[i] == 0) {
				if (i == cilj) return true;
				if (trazi(i,cilj,bio)) return true;
			}
		return false;
	}
	
	public boolean spojeno(int A, int B) {
		// A fresh visited array for each query, so earlier searches leave no marks.
		int[] bio = new int[42];
		return trazi(A, B, bio);
	}
	
	/**
	 * Same kol selector as napad, still capped at kolko - 1. Confirming moves kol troops from prvi
	 * to drugi in one step and closes the window.
	 */
	public void regrupiranje(final TroopCard prvi, final TroopCard drugi) {
		final JFrame win = new JFrame("Regrupirajući prozor");
		win.setSize(200, 200);
		win.setLayout(null);
		win.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		win.addWindowListener(new WindowAdapter()
	    { 
	    	public void windowClosing(WindowEvent e)
	    	{    		
	    		TroopCard.gumbiOff = 0;
	    		e.getWindow().dispose();
	    	} 
	    });
		
		final Igrac ataker = glavna.igrac[prvi.ciji]; 
		ataker.kol = 1;
		final JLabel brojac = new JLabel(Integer.toString(ataker.kol), JLabel.CENTER);
		brojac.setBounds(75, 45, 25, 10);
		brojac.setBackground(Color.WHITE);
		brojac.setOpaque(true);
		
		JButton gore = new JButton("+1");
		gore.setBounds(2, 2, 50, 45);
		gore.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e){
				if (ataker.kol + 1 <= prvi.kolko - 1) ataker.kol ++;
				brojac.setText(Integer.toString(ataker.kol));
			}
		});
		
		JButton dole = new JButton("-1");
		dole.setBounds(2, 50, 50, 45);
		dole.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e){
				if (ataker.kol - 1 > 0) ataker.kol --;
				brojac.setText(Integer.toString(ataker.kol));
			}
		});
		
		JLabel vojnik = new JLabel(glavna.trenutniIgrac.img);
		vojnik.setBounds(75, 20, 25, 25);
		
		JButton juris = new JButton("Regrupacija");
		juris.setBackground(Color.BLUE);
		juris.setOpaque(true);
		juris.setBounds(70, 100, 105, 30);
		
		juris.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				prvi.kolko -= ataker.kol;
				drugi.kolko += ataker.kol;
				prvi.lab.setText(Integer.toString(prvi.kolko));
				drugi.lab.setText(Integer.toString(drugi.kolko));
				win.setVisible(false);
				win.dispose();
				TroopCard.gumbiOff = 0;
			}
		});
		
		win.add(brojac);
		win.add(gore);
		win.add(dole);
		win.add(vojnik);
		win.add(juris);
		win.setVisible(true);
	}
	
}
