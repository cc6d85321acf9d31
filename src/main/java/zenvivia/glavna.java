package zenvivia;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Random;
import java.util.Vector;
import java.util.concurrent.Semaphore;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

public class glavna {
	public static Igrac trenutniIgrac;
	public static Semaphore gumbi = new Semaphore(1);
	public static Semaphore tok = new Semaphore(1);
	
	public static JLabel vjest1 = new JLabel();
	public static JButton kraj1 = new JButton("OK");
	public static JButton reset1 = new JButton("RESET");
	public static Igrac[] igrac;
	
	public static void udi_u_semafor(Semaphore s) {
		try
		{
			s.acquire();
		}
		catch (Exception e){}
	}
	
	public static void izadi_iz_semafora(Semaphore s) {
		try
		{
			s.release();
		}catch (Exception e){}
	}
	
	/**
	 * Runs one phase: lets gumbi go while the main thread blocks on tok, which only a phase-ending
	 * button handler releases, then takes gumbi back before returning.
	 */
	private static void gumbi_rade()
	{
		// dozvoljavanje rada gumbima
		izadi_iz_semafora(gumbi);
		// cekanje korisnika da korsti gumbe
		udi_u_semafor(tok);
		// Put back the permit just taken, then drain it, so tok ends at 0 and the next phase
		// blocks until a new click; extra releases from repeated clicks in this phase are dropped
		// too.
		izadi_iz_semafora(tok);				
		// zabrana rada gumbima u iducem rundi
		tok.drainPermits();
		udi_u_semafor(gumbi);			
	}
	static int brIgraca;//number of players
	public static void main(String[] args){
		JFrame prozor = new JFrame();
		prozor.setLayout(null);
		prozor.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		prozor.setSize(220, 150);
		JLabel txt=new JLabel("Kolko igra\u010da:");
		txt.setBounds(20, 20, 80, 15);
		JTextField unos=new JTextField();
		unos.setBounds(100, 20, 40, 20);
		JButton potvrdi =new JButton("k");
		potvrdi.setBounds(150, 20, 50, 40);
		
		Semaphore unosGotov=new Semaphore(1);
		// Brought to 0 so main blocks below until a valid count is confirmed.
		unosGotov.drainPermits();
		
		prozor.add(txt);
		prozor.add(unos);
		unos.setVisible(true);
		prozor.add(potvrdi);
		prozor.setVisible(true);
		potvrdi.addActionListener(new ActionListener(){
			@Override
			public void actionPerformed(ActionEvent e){
				// Text that is not a number makes parseInt throw, so the window stays open and
				// main keeps waiting.
				brIgraca=Integer.parseInt(unos.getText());
				if (brIgraca<2 || brIgraca>6) return; //igraju 2 do 6 igraca, prozor ostaje
				prozor.dispose();		
				Sljakanje.init();
				unosGotov.release();
			}
		});
		try{unosGotov.acquire();}catch(Exception e){}
		unosGotov.release();
		
		
		igrac=new Igrac[brIgraca];
		Vector<Integer> v=new Vector<Integer>();
		int i;
		Random ran=new Random();
		for(i=0; i<6; i++) {v.add(new Integer(i));}

		for(i=0; i<brIgraca; i++) //Stavljamo igrace, boje, itd.
		{
			igrac[i]=new Igrac();
			igrac[i].tko=i;
			// v shrinks by one each pass, so each player gets a different picture index of 0..5;
			// this holds because at most 6 players.
			int ind=ran.nextInt(6-i);
			igrac[i].slika(v.elementAt(ind));
			v.remove(ind);
		}
		
		// Vektor u koji upisavamo sva podrucja kao brojeve pa nasumicno radimo dodjelu
		Vector<Integer> reg= new Vector<Integer>();
		//Sva podrucja u vektor
		for (i=0; i<42; i++)reg.add(new Integer(i));
	
		
		for (i=0; i<brIgraca; i++)	
			for(int broj=0; broj<(42/brIgraca); broj++)
			{
				//Biramo nasumicno jedno podrucje
				int ind=ran.nextInt(reg.size());
				//Stavljamo to podrucje u teritorije odredjenog igraca
				igrac[i].dodajTeritorij(reg.elementAt(ind));
				Sljakanje.kard[reg.elementAt(ind)].ciji=i;
				//I to podrucje uklanjamo iz liste ostalih kako ne bi opet netko drugi dobio isto
				reg.remove(ind);
		}
		//Ako preostanu jos podruncja po nekom igracu se razdjele ta granicna
		int ostatak = 42%brIgraca;
		for (i=brIgraca-1; i>=0; i--)
		{ 
			if (ostatak==0) break;
			int ind=ran.nextInt(reg.size());
			igrac[i].dodajTeritorij(reg.elementAt(ind));
			Sljakanje.kard[reg.elementAt(ind)].ciji=i;
			reg.remove(ind);
			ostatak--;
		}
		//Stavljamo vjesti za prvu rundu; 1. faza pa cemo nakon nje izbrisati 
		//i staviti novu, a posto poslije nikad više nećemo trebat ostale, pa 
		// ih nećemo niti posebno razvijati
		
		// postavljanje novih gumba koji se neće nkad deaktivirat. 
		// ovo su gumbi koji mogu kraj trenutne faze ovisno o tome izaziva li igrac bice ili ideu u regrupiranje
		
		JLabel potez=new JLabel("na potezu: ");
		potez.setBounds(960, 70, 70, 15);
		Sljakanje.pe.add(potez);
		JLabel napotez =new JLabel("nis");
		
		napotez.setBounds(1025, 70, 25, 25);
		Sljakanje.pe.add(napotez);
		
		// pravljenje ugumba za prekid faze preraspodjele
		kraj1.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e) 
			{
				vjest1.setVisible(false);
				// vjest1 is read at click time, so this removes the label made for the current
				// turn.
				Sljakanje.pe.remove(vjest1);
				kraj1.setVisible(false);
				reset1.setVisible(false);
				int i;
				// Confirms the placed reinforcements by clearing pojac, so a later reset can no
				// longer take them back.
				for(i=0; i<42; i++) trenutniIgrac.pojac[i]=0;
				tok.release();
			}
		});
		
		// postavljanje ugumba za resetiranje preraspodjele
		reset1.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e) 
			{
				kraj1.setVisible(false);
				reset1.setVisible(false);
				int i;
				//pocistiti predvidjene preraspodjele
				for(i=0; i<42; i++)
				{ 
					// Each planned reinforcement goes back to zalihe and off the territory count,
					// and the label is updated.
					if (trenutniIgrac.pojac[i]>0)
					{ 
						trenutniIgrac.zalihe+=trenutniIgrac.pojac[i];
						Sljakanje.kard[i].kolko-=trenutniIgrac.pojac[i];
						Sljakanje.kard[i].lab.setText(Integer.toString(Sljakanje.kard[i].kolko));
						trenutniIgrac.pojac[i]=0;
					}
				}		
				vjest1.setText("Poja\u010danja: "+trenutniIgrac.zalihe);
			}
		});
		
		
		//postavljenje ovog semafora na 0 na početnu vrijednost kako bi se gumbima dalo dopuštenje za djelovanjem
		//postavljenje ovog semafora na 1 u obradusvakog eventa gumba kako bi se osiguralo da rade samo oni gumbi koji su trenutno uključeni
		//kad se event gumba obradi podešava se ovaj semafor 
		tok.drainPermits();
		udi_u_semafor(gumbi);

		//postavljamo igracSt=prvi
		for (int igracSt=0;;igracSt=(igracSt+1)%brIgraca){
			trenutniIgrac=igrac[igracSt];
			// Players without territories are skipped; the loop never ends on its own.
			if (trenutniIgrac.teritoriji.size()==0) //da preskocimo ulaganje za one koji su eliminirani
				continue;
			trenutniIgrac.modus=1;
			trenutniIgrac.calcReinforcements();
			// faza 1 počinje; dati upute o fazi desno gore
			
			napotez.setIcon(trenutniIgrac.img);
			vjest1=new JLabel("Poja\u010danja: "+trenutniIgrac.zalihe);
			vjest1.setBounds(955, 140, 80, 20);
			kraj1.setBounds(1120, 140, 80, 20);
			reset1.setBounds(1040, 140, 80, 20);
						
			vjest1.setBackground(Color.GREEN);
			vjest1.setOpaque(true);
			
			vjest1.setVisible(true);
			// kraj1 and reset1 keep one listener each across turns; only their position and
			// visibility are reset here.
			kraj1.setVisible(false);
			reset1.setVisible(false);
			
			Sljakanje.pe.add(vjest1, new Integer(1));
			Sljakanje.pe.add(kraj1, new Integer(1));
			Sljakanje.pe.add(reset1, new Integer(1));

			gumbi_rade();
			//kraj faze 1
			//faza 2
			trenutniIgrac.modus=2;
			
			JLabel vjest2=new JLabel("Faza napada!");
			vjest2.setBounds(960, 195, 80, 20);
			vjest2.setBackground(Color.RED);
			vjest2.setOpaque(true);
			
			final JButton kraj2 = new JButton("<html>Klikni ovdje<br>za kraj napada</html>");
			kraj2.setBounds(1050, 180, 120, 60);
			kraj2.addActionListener(new ActionListener()
			{
				@Override
				public void actionPerformed(ActionEvent e) 
				{
					// While TroopCard.gumbiOff is 1 the click is ignored and the phase goes on.
					if (TroopCard.gumbiOff==1) return;
					trenutniIgrac.duklik.removeAllElements();
					kraj2.setVisible(false);
					vjest2.setVisible(false);
					Sljakanje.pe.remove(kraj2);
					Sljakanje.pe.remove(vjest2);
					tok.release();
				}
			});
			
			
			Sljakanje.pe.add(vjest2, new Integer(1));
			Sljakanje.pe.add(kraj2, new Integer(1));
			
			gumbi_rade();
			//kraj faze 2
			//faza 3
			trenutniIgrac.modus=3;
			
			JLabel vjest3=new JLabel("Regrupiranje");
			vjest3.setBounds(970, 270, 80, 20);
			vjest3.setBackground(Color.BLUE);
			vjest3.setOpaque(true);
			
			final JButton kraj3 = new JButton("<html>Klikni ovdje za<br>kraj regrupiranja</html>");
			kraj3.setBounds(1060, 270, 120, 50);
			kraj3.addActionListener(new ActionListener()
			{
				@Override
				public void actionPerformed(ActionEvent e) 
				{
					if (TroopCard.gumbiOff==1) return;
					trenutniIgrac.duklik.removeAllElements();
					kraj3.setVisible(false);
					vjest3.setVisible(false);
					Sljakanje.pe.remove(kraj3);
					Sljakanje.pe.remove(vjest3);
					tok.release();
				}
			});
			Sljakanje.pe.add(vjest3, new Integer(1));
			Sljakanje.pe.add(kraj3, new Integer(1));	
			
			gumbi_rade();
			//kraj faze 3
			 
			
		}

		
	}
}
