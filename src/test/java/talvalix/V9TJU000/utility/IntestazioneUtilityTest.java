package talvalix.V9TJU000.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;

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

		String xml = new String(Files.readAllBytes(ReadXMLFileSAXPropertiesTest.ESEMPIO.toPath()), "UTF-8");
		File errato = cartella.newFile("errato.xml");
		Files.write(errato.toPath(), xml.replace("CodiceFiscaleFornitore", "CodiceFornitore").getBytes("UTF-8"));
		assertNull(new IntestazioneUtility().getIntestazioneFromXSD(errato));
	}
}
