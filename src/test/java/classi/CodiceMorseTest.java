/*
 * Checks that CodiceMorse uppercases "eT 5", gives each character its glyph, and builds one flat
 * list of 1/0 steps in which every character's group ends with -1.
 */
package classi;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class CodiceMorseTest {

	@Test
	public void traduceLettereCifreESpazi() {
		CodiceMorse cw = new CodiceMorse("eT 5");
		assertEquals(Arrays.asList(1, 0, 0, -1, 1, 1, 1, 0, 0, -1,
				0, 0, 0, 0, 0, 0, 0, 0, 0, -1,
				1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 0, -1), cw.getArrayListCodice());
		assertEquals(Arrays.asList("E", "T", " ", "5"), cw.getArrayListLettere());
		assertEquals(Arrays.asList("•", "─", " ", "•••••"), cw.getArrayListMorse());
	}
}
