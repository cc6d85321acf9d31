/*
 * One map territory, shown as an icon button with a troop-count label under it. Its click handler
 * drives all map input for the current player. In modus 1 it places one reinforcement. In modus 2
 * it takes two clicks, an own card with more than one troop and then an adjacent card of another
 * owner, and opens Igrac.napad. In any other modus it takes an own source and a different own
 * target joined through own territories, and opens regrupiranje. The click is handled inside
 * glavna's semaphore, and clicks are dropped while gumbiOff is 1.
 */
package zenvivia;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;

public class TroopCard {

	/**
	 * Troop count on this territory; it starts at 1.
	 */
	int kolko;
	/**
	 * Index of this card in Sljakanje.kard and sus.
	 */
	int koj;
	/**
	 * Owner's index into glavna.igrac, matched against Igrac.tko.
	 */
	int ciji;
	public static int gumbiOff = 0; // 1 dok je otvoren prozor napada ili regrupiranja; tada se klikovi na gumbe ignoriraju
	public JButton gumb;
	JLabel lab;
	
	public TroopCard(int x, int y, String ime_slike, JLayeredPane podloga, int koji) {
		koj = koji; // topologija
		kolko = 1;
		ImageIcon img = new ImageIcon(ime_slike);
		gumb = new JButton(img);
		gumb.setBounds(x, y, 25, 25);
		
		lab = new JLabel("1", JLabel.CENTER);
		lab.setBackground(Color.WHITE);
		lab.setOpaque(true);
		lab.setBounds(x, y+25, 25, 10);
		
		gumb.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Returns before entering the semaphore, so there is nothing to release.
				if (gumbiOff == 1) return;
				glavna.udi_u_semafor(glavna.gumbi);
				Igrac trenutniIgrac = glavna.trenutniIgrac;
				if (trenutniIgrac.modus == 1) {
					if (trenutniIgrac.tko != ciji) {
						// Releases the semaphore before the early return; every other path
						// releases it at the end.
						glavna.izadi_iz_semafora(glavna.gumbi);
						return;
					}
					// slijedi regija ima veze sa tim igracem
					if (trenutniIgrac.zalihe > 0) {
						trenutniIgrac.zalihe --;
						glavna.vjest1.setText("Pojačanja: " + trenutniIgrac.zalihe);
						trenutniIgrac.pojac[koj]++;
						kolko ++;
						lab.setText(Integer.toString(kolko));
					}
					// Shown once the allowance runs out, including on a click made after it is
					// already zero.
					if (trenutniIgrac.zalihe == 0) {
						glavna.kraj1.setVisible(true);
						glavna.reset1.setVisible(true);
					}
				}
				else if (trenutniIgrac.modus == 2) {
					Vector<Integer> ref = trenutniIgrac.duklik;
					if (ref.size() == 0) {
						// The first click counts only on an own card that has a troop to spare.
						if (trenutniIgrac.tko == ciji && kolko > 1)
							ref.add(new Integer(koj));
					} else {
						int z = ref.elementAt(0);
						if (Sljakanje.sus[z][koj] == 1 && trenutniIgrac.tko != ciji) {
							gumbiOff = 1;
							Igrac.napad(Sljakanje.kard[z], Sljakanje.kard[koj]);
						}
						// The selection is cleared whether or not the second click was a valid
						// target, so a bad second click restarts selection.
						ref.removeAllElements();
					}
				}
				else {
					Vector<Integer> ref = trenutniIgrac.duklik;
					if (ref.size() == 0) {
						if (trenutniIgrac.tko == ciji && kolko > 1)
							ref.add(new Integer(koj));
					} else {
						int z = ref.elementAt(0);
						if (trenutniIgrac.tko == ciji && koj != z && trenutniIgrac.spojeno(z, koj)) {
							gumbiOff = 1;
							trenutniIgrac.regrupiranje(Sljakanje.kard[z], Sljakanje.kard[koj]);
						}
						ref.removeAllElements();
					}
				}
				glavna.izadi_iz_semafora(glavna.gumbi);
			}
		});
		
		// Layer 1 keeps the button and label above the map image on layer 0.
		podloga.add(gumb, new Integer(1));
		podloga.add(lab, new Integer(1));
		
	}
	
}
