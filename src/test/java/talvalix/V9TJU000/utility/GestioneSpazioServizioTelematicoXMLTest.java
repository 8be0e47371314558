/*
 * Checks that GestioneSpazioServizioTelematicoXML splits a fixed-width service-space string into
 * named fields and rebuilds the identical string. It also checks that malformed input leaves every
 * field blank.
 */
package talvalix.V9TJU000.utility;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GestioneSpazioServizioTelematicoXMLTest {

	static final String PIN = "PIN0000001";
	static final String AUTENTICA = "A123456789B123456789C123456789D123456789";
	static final String APPLICAZIONE = "APPLICAZIONE0001";

	@Test
	public void leggeEComponeLoSpazio() {
		// The field widths add up to 6+8+1+8+10+40+16+1+1 = 91 characters, the total length
		// asserted elsewhere.
		String spazio = "123456" + "03012013" + "1" + "273308C5" + PIN + AUTENTICA + APPLICAZIONE + "0" + "1";
		GestioneSpazioServizioTelematicoXML sst = new GestioneSpazioServizioTelematicoXML(spazio);
		assertEquals("123456", sst.getVERSIONE_MODULO_CONTROLLO_N());
		assertEquals("03012013", sst.getDATA_MODULO_CONTROLLO_N());
		assertEquals("1", sst.getFLAG_HASH_N());
		assertEquals("273308C5", sst.getHASHCODE_N());
		assertEquals(PIN, sst.getPINCODE_N());
		assertEquals(AUTENTICA, sst.getHASH_AUTENTICA_N());
		assertEquals(APPLICAZIONE, sst.getCODICE_APPLICAZIONE_N());
		assertEquals("0", sst.getFLAG_CONTROLLO_N());
		assertEquals("1", sst.getFLAG_COMPILAZIONE_N());
		assertEquals(spazio, sst.toString());
	}

	@Test
	public void spazioErratoDaIValoriVuoti() {
		// A 6-character input is too short to split, yet toString still pads the result to the
		// full 91 characters of blanks.
		String vuoto = new GestioneSpazioServizioTelematicoXML("123456").toString();
		assertEquals(91, vuoto.length());
		assertEquals("", vuoto.trim());
		// The length is correct, but a single letter in the first numeric field makes the whole
		// input rejected, which gives the same blank output.
		String lettera = "12345X" + "03012013" + "1" + "273308C5" + PIN + AUTENTICA + APPLICAZIONE + "0" + "1";
		GestioneSpazioServizioTelematicoXML sst = new GestioneSpazioServizioTelematicoXML(lettera);
		assertEquals(vuoto, sst.toString());
	}
}
