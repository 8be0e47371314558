/*
 * Holds three header values from the XML supply file as plain strings: the supply code, the
 * supplier tax code and the telematic service space. Each value is null until its setter is
 * called, and nothing is checked, so a getter returns exactly what was stored.
 */
package talvalix.V9TJU000.utility;

/**
 * Classe POJO per mappare i dati dell'intestazione del tracciato "telematico" XSD
 */
public class GestioneIntestazioneXML {

	private String codiceFornitura=null;
	private String codiceFiscaleFornitore=null;
	/**
	 * Raw fixed-width text; the tests expect it to be empty when read from the sample file and 91
	 * characters long after the space has been written.
	 */
	private String spazioServizioTelematico=null;

	public String getCodiceFornitura() {
		return codiceFornitura;
	}
	public void setCodiceFornitura(String codiceFornitura) {
		this.codiceFornitura = codiceFornitura;
	}
	public String getCodiceFiscaleFornitore() {
		return codiceFiscaleFornitore;
	}
	public void setCodiceFiscaleFornitore(String codiceFiscaleFornitore) {
		this.codiceFiscaleFornitore = codiceFiscaleFornitore;
	}
	public String getSpazioServizioTelematico() {
		return spazioServizioTelematico;
	}
	public void setSpazioServizioTelematico(String spazioServizioTelematico) {
		this.spazioServizioTelematico = spazioServizioTelematico;
	}
}
