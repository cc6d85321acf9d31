/*
 * Builds the game window and the 42-territory board shared as static state. init sets up a layered
 * pane with the map image on layer 0, then creates one TroopCard per index at fixed pixel
 * positions, and those cards put their buttons on layer 1. It then fills the adjacency matrix sus,
 * which TroopCard uses for attack targets and Igrac.trazi walks for regrouping. kard and sus are
 * read elsewhere by index, so init has to run before any card is clicked or any territory is
 * assigned.
 */
package zenvivia;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.WindowConstants;

public class Sljakanje {
	/**
	 * Main window; closing it exits the program.
	 */
	public static JFrame okvir = new JFrame("Rizik");
	public static JLayeredPane pe = new JLayeredPane();
	/**
	 * Indexed by territory number; entry i is built with koji = i, so kard[i].koj == i.
	 */
	public static TroopCard[] kard = new TroopCard[42]; 
	/**
	 * sus[a][b] == 1 means an attack or regroup step may go from a to b.
	 */
	public static int sus[][] = new int[42][42]; 
		
	public static void init()
	{
		okvir.setSize(1200, 640);
		okvir.setLayout(null);
		okvir.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		ImageIcon img = new ImageIcon("merlinboje.png");
		JLabel karta = new JLabel("", img, JLabel.CENTER);
		karta.setBounds(0, 0, 1000, 700);
		// A new pane replaces the one from the field initializer, so cards created below attach to
		// the pane that is actually shown.
		pe = new JLayeredPane();
		// Negative offsets shift the map and the card coordinates together up and to the left
		// inside the window.
		pe.setBounds(-40, -50, 1200, 700);
		pe.add(karta, new Integer(0));
		okvir.add(pe);
		okvir.setVisible(true);
		
		kard[0] = new TroopCard( 90, 127, "col2.jpg", pe, 0);
		kard[1] = new TroopCard(175, 110, "col2.jpg", pe, 1);
		kard[2] = new TroopCard(170, 170, "col2.jpg", pe, 2);
		kard[3] = new TroopCard(230, 180, "col2.jpg", pe, 3);
		kard[4] = new TroopCard(340, 100, "col2.jpg", pe, 4);
		kard[5] = new TroopCard(290, 180, "col2.jpg", pe, 5);
		kard[6] = new TroopCard(170, 235, "col0.jpg", pe, 6);
		kard[7] = new TroopCard(245, 252, "col0.jpg", pe, 7);
		kard[8] = new TroopCard(183, 307, "col0.jpg", pe, 8);
		kard[9] = new TroopCard(245, 365, "col1.jpg", pe, 9);
		kard[10] = new TroopCard(240, 422, "col1.jpg", pe, 10);
		kard[11] = new TroopCard(320, 420, "col1.jpg", pe, 11);
		kard[12] = new TroopCard(270, 511, "col1.jpg", pe, 12);
		kard[13] = new TroopCard(450, 395, "col3.jpg", pe, 13);
		kard[14] = new TroopCard( 530, 365, "col3.jpg", pe, 14);
		kard[15] = new TroopCard( 530, 465, "col3.jpg", pe, 15);
		kard[16] = new TroopCard(585, 447, "col3.jpg", pe, 16);
		kard[17] = new TroopCard(535, 550, "col3.jpg", pe, 17);
		kard[18] = new TroopCard(622, 552, "col3.jpg", pe, 18);
		kard[19] = new TroopCard(430, 300, "col4.jpg", pe, 19);
		kard[20] = new TroopCard(408, 218, "col4.jpg", pe, 20);
		kard[21] = new TroopCard(420, 145, "col4.jpg", pe, 21);
		kard[22] = new TroopCard(482, 160, "col4.jpg", pe, 22);
		kard[23] = new TroopCard(490, 230, "col4.jpg", pe, 23);
		kard[24] = new TroopCard(506, 286, "col4.jpg", pe, 24);
		kard[25] = new TroopCard(560, 205, "col4.jpg", pe, 25);
		kard[26] = new TroopCard(590, 323, "col5.jpg", pe, 26);
		kard[27] = new TroopCard(640, 250, "col5.jpg", pe, 27);
		kard[28] = new TroopCard(653, 175, "col5.jpg", pe, 28);
		kard[29] = new TroopCard(700, 140, "col5.jpg", pe, 29);
		kard[30] = new TroopCard(758, 108, "col5.jpg", pe, 30);
		kard[31] = new TroopCard(822, 112, "col5.jpg", pe, 31);
		kard[32] = new TroopCard(754, 175, "col5.jpg", pe, 32);
		kard[33] = new TroopCard(770, 233, "col5.jpg", pe, 33);
		kard[34] = new TroopCard(855, 240, "col4.jpg", pe, 34);
		kard[35] = new TroopCard(750, 290, "col5.jpg", pe, 35);
		kard[36] = new TroopCard(700, 345, "col5.jpg", pe, 36);
		kard[37] = new TroopCard(765, 363, "col4.jpg", pe, 37);
		kard[38] = new TroopCard(785, 442, "col0.jpg", pe, 38);
		kard[39] = new TroopCard(860, 430, "col0.jpg", pe, 39);
		kard[40] = new TroopCard(815, 540, "col0.jpg", pe, 40);
		kard[41] = new TroopCard(902, 537, "col0.jpg", pe, 41);
		
		// Clears every entry first, so repeated init calls don't keep links from before.
		int n = 42;
		for (int i=0; i<n; i++)
			for (int j=0; j<n; j++)
				sus[i][j] = 0;
		// Each call writes only the row of its first argument. For example, this one sets
		// sus[0][1], sus[0][2] and sus[0][31]. The reverse direction exists only where a later
		// call lists 0 itself.
		dodajSusjede(sus, 0, 1, 2, 31);
		dodajSusjede(sus, 1, 0, 2, 3, 4);
		dodajSusjede(sus, 2, 0, 1, 3, 6);
		dodajSusjede(sus, 3, 1, 2, 6, 7, 5, 4);
		dodajSusjede(sus, 4, 1, 3, 5, 21);
		dodajSusjede(sus, 5, 3, 4, 7);
		dodajSusjede(sus, 6, 2, 3, 7, 8);
		dodajSusjede(sus, 7, 3, 5, 6, 8);
		dodajSusjede(sus, 8, 6, 7, 9);
		dodajSusjede(sus, 9, 8, 10, 11);
		dodajSusjede(sus, 10, 9, 11, 12);
		dodajSusjede(sus, 11, 9, 10, 12, 13);
		dodajSusjede(sus, 12, 10, 11);
		dodajSusjede(sus, 13, 11, 19, 14, 16, 15, 24);
		dodajSusjede(sus, 14, 13, 24, 26, 16);
		dodajSusjede(sus, 15, 13, 16, 17);
		dodajSusjede(sus, 16, 13, 14, 15, 17, 18, 26);
		dodajSusjede(sus, 17, 15, 16, 18);
		dodajSusjede(sus, 18, 16, 17);
		dodajSusjede(sus, 19, 20, 23, 24, 13);
		dodajSusjede(sus, 20, 21, 22, 23, 19);
		dodajSusjede(sus, 21, 4, 20, 22);
		dodajSusjede(sus, 22, 21, 20, 23, 25);
		dodajSusjede(sus, 23, 19, 20, 22, 25, 24);
		dodajSusjede(sus, 24, 19, 23, 25, 26, 14, 13);
		dodajSusjede(sus, 25, 22, 23, 24, 26, 27, 28);
		dodajSusjede(sus, 26, 24, 25, 27, 36, 14, 16);
		dodajSusjede(sus, 27, 25, 28, 35, 36, 26);
		dodajSusjede(sus, 28, 25, 29, 35, 27);
		dodajSusjede(sus, 29, 28, 35, 33, 32, 30);
		dodajSusjede(sus, 30, 29, 32, 31);
		dodajSusjede(sus, 31, 30, 32, 33, 34, 0);
		dodajSusjede(sus, 32, 29, 30, 31, 33);
		dodajSusjede(sus, 33, 29, 32, 31, 34, 35);
		dodajSusjede(sus, 34, 31, 33);
		dodajSusjede(sus, 35, 37, 36, 27, 28, 29, 33);
		dodajSusjede(sus, 36, 26, 27, 35, 37);
		dodajSusjede(sus, 37, 36, 35, 38);
		dodajSusjede(sus, 38, 37, 39);
		dodajSusjede(sus, 39, 38, 40, 41);
		dodajSusjede(sus, 40, 39, 41);
		dodajSusjede(sus, 41, 40, 39);
	}
	
	/**
	 * niz[0] is the source territory, and every following value is marked as reachable from it.
	 */
	private static void dodajSusjede(int[][] sus, int... niz) {
		for (int i=1; i<niz.length; i++)
			sus[niz[0]][niz[i]] = 1;
	}

}
