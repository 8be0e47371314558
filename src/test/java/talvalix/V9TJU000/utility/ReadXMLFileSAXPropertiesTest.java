/*
 * Tests ReadXMLFileSAXProperties against the sample file under src/test/resources. main rewrites
 * the service space in a copy, and it reports a missing path without creating the file. getData
 * and getFields return the per-document values and the field paths for a supply code. The helper
 * esempioModificato builds broken variants of the sample that other tests use for their failure
 * cases.
 */
package talvalix.V9TJU000.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ReadXMLFileSAXPropertiesTest {

	static final File ESEMPIO = new File("src/test/resources/esempio.xml");

	// Copia dell'esempio con il testo "da" sostituito da "a"
	static File esempioModificato(TemporaryFolder cartella, String da, String a) throws Exception {
		// String.replace swaps every occurrence, in tag names and text alike.
		String xml = new String(Files.readAllBytes(ESEMPIO.toPath()), "UTF-8");
		// The name is fixed, and TemporaryFolder.newFile throws if the file exists, so only one
		// variant can be made per folder.
		File errato = cartella.newFile("errato.xml");
		Files.write(errato.toPath(), xml.replace(da, a).getBytes("UTF-8"));
		return errato;
	}

	@Rule
	public TemporaryFolder cartella = new TemporaryFolder();

	@Test
	public void mainApponeLoSpazioServizioTelematico() throws Exception {
		File copia = new File(cartella.getRoot(), "esempio.xml");
		// main writes the space into the file it is given, so it works on a copy to keep the
		// shared sample unchanged.
		Files.copy(ESEMPIO.toPath(), copia.toPath());
		ReadXMLFileSAXProperties.main(new String[] { copia.getPath() });

		String sst = new ReadXMLFileUtility(copia).getIntestazioneType().getSpazioServizioTelematico();
		assertEquals(91, sst.length());
		// The first 23 characters hold the module version, module date, hash flag and hash; that
		// hash must match the one computed from the sample data.
		assertEquals("123456" + "03012013" + "1" + "273308C5", sst.substring(0, 23));
		// The rest comes from the class defaults for PIN, authentication and application code,
		// followed by both flags at 0.
		assertEquals(GestioneSpazioServizioTelematicoXML.PINCODE + GestioneSpazioServizioTelematicoXML.HASH_AUTENTICA
				+ GestioneSpazioServizioTelematicoXML.CODICE_APPLICAZIONE + "00", sst.substring(23));
	}

	@Test
	public void mainSegnalaIlFileMancante() throws Exception {
		File mancante = new File(cartella.getRoot(), "mancante.xml");
		PrintStream out = System.out;
		ByteArrayOutputStream stampa = new ByteArrayOutputStream();
		// Standard output is captured so the message can be checked. Restoring it in finally keeps
		// later tests printing normally even if main throws.
		System.setOut(new PrintStream(stampa));
		try {
			ReadXMLFileSAXProperties.main(new String[] { mancante.getPath() });
		} finally {
			System.setOut(out);
		}
		assertTrue(stampa.toString().contains(mancante + " non esiste"));
		assertFalse(mancante.exists());
	}

	@Test
	public void getDataDaIDatiDiOgniDocumento() throws Exception {
		ReadXMLFileSAXProperties reader = ReadXMLFileSAXProperties.getInstance();
		List dati = reader.getData(ESEMPIO, "QZT24");
		// There is one list per Documento, with values in field order; a field missing from a
		// document appears as null.
		assertEquals(Arrays.asList(
				Arrays.asList("00001", "RSSMRA80A01H501U", null, null),
				Arrays.asList("00002", "VRDLGU70B02F205X", "1", "BNCGNN60C03L219Y")), dati);

		List campi = reader.getFields("QZT24");
		// Only the size and the membership are checked, because the order of the field paths is
		// not asserted.
		assertEquals(4, campi.size());
		assertTrue(campi.containsAll(Arrays.asList("Documento/Progressivo", "Documento/Frontespizio/CodiceFiscale",
				"Documento/Rappresentante/CodiceCarica", "Documento/Rappresentante/CodiceFiscale")));
		// An unknown supply code gives null, not an empty list.
		assertNull(reader.getFields("XXXXX"));
	}
}
