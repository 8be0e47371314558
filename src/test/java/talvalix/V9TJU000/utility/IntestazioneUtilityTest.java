/*
 * Verifies that IntestazioneUtility maps the sample file's header into a GestioneIntestazioneXML.
 * For a schema-breaking file it returns null instead of throwing.
 */
package talvalix.V9TJU000.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class IntestazioneUtilityTest {

	@Rule
	public TemporaryFolder cartella = new TemporaryFolder();

	@Test
	public void leggeLIntestazioneValidata() throws Exception {
		GestioneIntestazioneXML intestazione = new IntestazioneUtility().getIntestazioneFromXSD(ReadXMLFileSAXPropertiesTest.ESEMPIO);
		assertEquals("QZT24", intestazione.getCodiceFornitura());
		assertEquals("01234567890", intestazione.getCodiceFiscaleFornitore());
		assertEquals("", intestazione.getSpazioServizioTelematico());

		// Every occurrence of the tag name is renamed, so the expected element is missing from the
		// header.
		File errato = ReadXMLFileSAXPropertiesTest.esempioModificato(cartella, "CodiceFiscaleFornitore", "CodiceFornitore");
		assertNull(new IntestazioneUtility().getIntestazioneFromXSD(errato));
	}
}
