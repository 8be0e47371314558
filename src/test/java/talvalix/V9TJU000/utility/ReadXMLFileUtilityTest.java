/*
 * Checks that ReadXMLFileUtility, built from a path, exposes the sample's header and content
 * values and its Fornitura DOM element. It also checks that renaming Intestazione makes
 * getMessaggioType throw UnmarshalException.
 */
package talvalix.V9TJU000.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.File;

import javax.xml.bind.UnmarshalException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Element;

public class ReadXMLFileUtilityTest {

	@Rule
	public TemporaryFolder cartella = new TemporaryFolder();

	@Test
	public void leggeMessaggioEFornitura() throws Exception {
		ReadXMLFileUtility reader = new ReadXMLFileUtility(ReadXMLFileSAXPropertiesTest.ESEMPIO.getPath());
		assertEquals("01234567890", reader.getIntestazioneType().getCodiceFiscaleFornitore());
		assertEquals("QZT24", reader.getContenutoType().getCodiceFornitura());
		Element fornitura = (Element) reader.getFornitura();
		assertEquals("Fornitura", fornitura.getLocalName());
		// Documento elements are counted by namespace URI and local name, so the two documents
		// must be in urn:esempio:fornitura.
		assertEquals(2, fornitura.getElementsByTagNameNS("urn:esempio:fornitura", "Documento").getLength());

		File errato = ReadXMLFileSAXPropertiesTest.esempioModificato(cartella, "Intestazione", "Testata");
		// fail runs only if no UnmarshalException occurs; the empty catch is the passing path.
		try {
			new ReadXMLFileUtility(errato).getMessaggioType();
			fail();
		} catch (UnmarshalException e) {
		}
	}
}
