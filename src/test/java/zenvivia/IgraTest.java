/*
 * Plays one three-player game through the full first turn of the player who moves first, driving
 * the real Swing UI from the test thread. Tests run in name order and share static state, so each
 * one starts from where the previous one left off. pokreni starts the game and waits for the
 * reinforcement phase. t2 and t3 place troops, t4 attacks, and t5 regroups and hands the turn to
 * the next player. Each UI action is run on the event thread, and phase changes are waited for by
 * polling.
 */
package zenvivia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

// Jedna igra s 3 igraca kroz cijeli potez prvog igraca; metode idu redom.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class IgraTest {
	/**
	 * ja is the player whose turn is tested; z is the territory it reinforces and attacks from,
	 * tudji is the enemy neighbour it attacks, and prije is the troop count on z just before the
	 * attack.
	 */
	static Igrac ja;
	static int z, tudji, prije;

	@BeforeClass
	public static void pokreni() throws Exception {
		// main runs on its own thread, so the test thread stays free to wait for the UI.
		new Thread(() -> glavna.main(null)).start();
		cekaj(() -> nadji(null, JTextField.class, null) != null);
		edt(() -> {
			nadji(null, JTextField.class, null).setText("3");
			// Clicks the first visible button whose text contains "k".
			gumb(null, "k").doClick();
		});
		cekajFazu(1);
		ja = glavna.trenutniIgrac;
		// svoj teritorij sa susjedom neprijateljem i susjedom svojim
		for (z=0; z<42; z++) {
			// Counts z's neighbours owned by ja; tudji keeps the last enemy neighbour found.
			int svoj = 0;
			tudji = -1;
			for (int i=0; i<42; i++) if (Sljakanje.sus[z][i] == 1) {
				if (Sljakanje.kard[i].ciji == ja.tko) svoj++;
				else tudji = i;
			}
			if (Sljakanje.kard[z].ciji == ja.tko && svoj > 0 && tudji >= 0) break;
		}
	}

	@Test
	public void t1_pocetak() {
		assertSame(glavna.igrac[0], ja);
		for (int i=0; i<42; i++) {
			TroopCard k = Sljakanje.kard[i];
			assertEquals(1, k.kolko);
			assertTrue(glavna.igrac[k.ciji].teritoriji.contains(i));
			assertSame(glavna.igrac[k.ciji].img, k.gumb.getIcon());
		}
		for (int i=0; i<3; i++) {
			assertEquals(14, glavna.igrac[i].teritoriji.size());
			assertNotEquals(glavna.igrac[i].img.getDescription(), glavna.igrac[(i+1)%3].img.getDescription());
		}
	}

	@Test
	public void t2_resetVracaSvePojacanje() throws Exception {
		// y is any territory of ja other than z: its first territory, or its second if the first
		// is z.
		int n = ja.zalihe, y = ja.teritoriji.elementAt(ja.teritoriji.elementAt(0) == z ? 1 : 0);
		klikni(y);
		// With n = 5, y gets one troop and z gets four, so z ends at 5.
		for (int i=1; i<n; i++) klikni(z);
		assertEquals(n, Sljakanje.kard[z].kolko);
		edt(() -> glavna.reset1.doClick());
		assertEquals(1, Sljakanje.kard[z].kolko);
		assertEquals(1, Sljakanje.kard[y].kolko);
		assertEquals(n, ja.zalihe);
		assertEquals("Poja\u010danja: "+n, glavna.vjest1.getText());
	}

	@Test
	public void t3_pojacanja() throws Exception {
		int n = ja.zalihe;
		// Clicking an enemy territory during reinforcement places nothing.
		klikni(tudji);
		assertEquals(1, Sljakanje.kard[tudji].kolko);
		assertEquals(n, ja.zalihe);
		assertFalse(glavna.kraj1.isVisible());
		for (int i=0; i<n; i++) klikni(z);
		assertEquals(1+n, Sljakanje.kard[z].kolko);
		// The end-of-reinforcement button appears only once every reinforcement is placed.
		assertTrue(glavna.kraj1.isVisible());
		edt(() -> glavna.kraj1.doClick());
		cekajFazu(2);
	}

	@Test
	public void t4_napad() throws Exception {
		Igrac on = glavna.igrac[Sljakanje.kard[tudji].ciji];
		klikni(z);
		klikni(tudji);
		Frame w = prozor("Napada");
		// zatvaranje prozora vraca kartu
		edt(() -> w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING)));
		assertFalse(w.isShowing());
		klikni(z);
		klikni(tudji);
		Frame w2 = prozor("Napada");
		edt(() -> {
			gumb(w2, "-1").doClick();
			// Lowering and then raising the count leaves the attack size as it was.
			gumb(w2, "+1").doClick();
		});
		prije = Sljakanje.kard[z].kolko;
		// The loop stops early if the first attack already closes the window.
		for (int i=0; i<2 && w2.isShowing(); i++) edt(() -> gumb(w2, "Napad!").doClick());
		assertFalse(w2.isShowing());
		// Whatever the outcome, z ends with exactly two troops fewer.
		assertEquals(prije-2, Sljakanje.kard[z].kolko);
		TroopCard meta = Sljakanje.kard[tudji];
		if (meta.ciji == ja.tko) {
			assertTrue(ja.teritoriji.contains(tudji));
			assertFalse(on.teritoriji.contains(tudji));
			assertSame(ja.img, meta.gumb.getIcon());
			assertTrue(meta.kolko >= 1 && meta.kolko <= 2);
		} else {
			assertSame(on.tko, meta.ciji);
			assertTrue(on.teritoriji.contains(tudji));
			assertEquals(1, meta.kolko);
		}
		edt(() -> gumb(null, "kraj napada").doClick());
		cekajFazu(3);
	}

	@Test
	public void t5_regrupiranje() throws Exception {
		int b = 0;
		while (b == z || Sljakanje.kard[b].ciji != ja.tko || !ja.spojeno(z, b)) b++;
		int bPrije = Sljakanje.kard[b].kolko;
		klikni(z);
		klikni(b);
		Frame w = prozor("Regrup");
		for (int i=0; i<3; i++) edt(() -> gumb(w, "+1").doClick());
		edt(() -> gumb(w, "Regrupacija").doClick());
		assertFalse(w.isShowing());
		assertEquals(1, Sljakanje.kard[z].kolko);
		// z holds prije-2 troops after the attack, so the expected counts hold only if three
		// clicks reach the limit of leaving one troop, moving prije-3.
		assertEquals(bPrije+prije-3, Sljakanje.kard[b].kolko);
		edt(() -> gumb(null, "kraj regrupiranja").doClick());
		cekaj(() -> glavna.trenutniIgrac == glavna.igrac[1]);
		cekajFazu(1);
	}

	static void klikni(int k) throws Exception {
		edt(() -> Sljakanje.kard[k].gumb.doClick());
	}

	static void edt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	static void cekaj(BooleanSupplier uvjet) throws Exception {
		// Polls up to 200 times at 50 ms, about ten seconds, then fails if the condition still
		// does not hold.
		for (int i=0; i<200 && !uvjet.getAsBoolean(); i++) Thread.sleep(50);
		assertTrue(uvjet.getAsBoolean());
	}

	// glavna petlja ceka korisnika u zadanoj fazi
	static void cekajFazu(int modus) throws Exception {
		cekaj(() -> glavna.trenutniIgrac != null && glavna.trenutniIgrac.modus == modus && glavna.gumbi.availablePermits() == 1);
	}

	static Frame prozor(String naslov) {
		for (Frame f : Frame.getFrames())
			if (f.isShowing() && f.getTitle().contains(naslov)) return f;
		throw new AssertionError("nema prozora " + naslov);
	}

	static AbstractButton gumb(Container c, String tekst) {
		return nadji(c, AbstractButton.class, tekst);
	}

	// vidljiva komponenta zadanog tipa (i teksta gumba) u prozoru c, ili u svim prozorima kad je c null
	static <T> T nadji(Container c, Class<T> tip, String tekst) {
		Component[] djeca = c == null ? Frame.getFrames() : c.getComponents();
		for (Component k : djeca) {
			if (!k.isVisible()) continue;
			// A non-null tekst casts the match to AbstractButton, so pass text only when looking
			// for buttons. Text is matched with contains, not equality.
			if (tip.isInstance(k) && (tekst == null || ((AbstractButton) k).getText().contains(tekst))) return tip.cast(k);
			// Searches depth-first; an invisible component hides its whole subtree.
			if (k instanceof Container) {
				T t = nadji((Container) k, tip, tekst);
				if (t != null) return t;
			}
		}
		return null;
	}
}
