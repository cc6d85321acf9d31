/*
 * Checks two game rules without the UI: reinforcements for holding a whole continent, and
 * connection between territories only through the player's own territories.
 */
package zenvivia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PravilaTest {

	@Test
	public void kontinentskaPojacanja() {
		// od, do, pojacanja za cijeli kontinent; bez jednog teritorija ostaju 3
		int[][] kontinenti = {{0, 8, 8}, {9, 12, 5}, {13, 18, 6}, {19, 25, 8}, {26, 37, 11}, {38, 41, 5}};
		for (int[] k : kontinenti) {
			Igrac igrac = new Igrac();
			for (int t=k[0]; t<=k[1]; t++) igrac.teritoriji.add(t);
			igrac.calcReinforcements();
			assertEquals(k[2], igrac.zalihe);
			// remove(0) drops the first territory in the list, so the continent is no longer
			// complete.
			igrac.teritoriji.remove(0);
			igrac.calcReinforcements();
			assertEquals(3, igrac.zalihe);
		}
	}

	@Test
	public void spojenoSamoKrozSvoje() {
		Sljakanje.init();
		Igrac ja = new Igrac();
		for (int i=0; i<42; i++) Sljakanje.kard[i].ciji = 1;
		for (int t : new int[] {0, 1, 4, 5}) Sljakanje.kard[t].ciji = 0;
		assertTrue(ja.spojeno(0, 5));
		assertFalse(ja.spojeno(0, 2));
		// Handing 4 to the enemy cuts the path, so the test expects every owned path from 0 to 5
		// to pass through 4.
		Sljakanje.kard[4].ciji = 1;
		assertFalse(ja.spojeno(0, 5));
	}
}
