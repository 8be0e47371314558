/*
 * Runs FileCopy on one small file in a temporary folder. It covers a full copy, a copy that strips
 * a leading header and returns it, a copy that writes a new header before the remaining content,
 * and the -1 result for a missing source.
 */
package talvalix.V9TJU000.utility;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileCopyTest {

	@Rule
	public TemporaryFolder cartella = new TemporaryFolder();

	private String leggi(File f) throws Exception {
		return new String(Files.readAllBytes(f.toPath()), "UTF-8");
	}

	@Test
	public void copiaTogliePoneLIntestazione() throws Exception {
		File origine = cartella.newFile("origine.txt");
		Files.write(origine.toPath(), "TESTATA|contenuto".getBytes("UTF-8"));
		FileCopy copia = new FileCopy(origine.getPath());

		File intera = new File(cartella.getRoot(), "intera.txt");
		assertEquals(0, copia.copyInto(intera.getPath()));
		assertEquals("TESTATA|contenuto", leggi(intera));

		File senza = new File(cartella.getRoot(), "senza.txt");
		// With length 8 the first eight bytes, TESTATA|, are returned instead of written, so the
		// target holds only the rest.
		assertEquals("TESTATA|", copia.copyIntoGet(senza.getPath(), 8));
		assertEquals("contenuto", leggi(senza));

		File con = new File(cartella.getRoot(), "con.txt");
		// The header length of 6 matches NUOVA| exactly, so the whole prefix is written before the
		// copied content.
		assertEquals(0, new FileCopy(senza.getPath()).copyIntoPut(con.getPath(), "NUOVA|".getBytes("UTF-8"), 6));
		assertEquals("NUOVA|contenuto", leggi(con));

		assertEquals(-1, new FileCopy(new File(cartella.getRoot(), "mancante.txt").getPath()).copyInto(intera.getPath()));
	}
}
