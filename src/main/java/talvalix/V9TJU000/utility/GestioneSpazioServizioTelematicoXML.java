/*
 * Holds nine fixed-width text fields that together form a 91-character string, and converts
 * between that string and the separate values. Each field has a blank default of its width (6, 8,
 * 1, 8, 10, 40, 16, 1 and 1 spaces), a private value and an entry in infoSST under index 0 to 8;
 * every setter writes both the value and the entry, so the two stay in step. The String
 * constructor slices its input at those widths and falls back to blanks when the input is not
 * usable, while toString joins the map entries back in index order.
 */
package talvalix.V9TJU000.utility;

import java.util.HashMap;

/**
 * Classe POJO per mappare l'implementazione di "almeno una stringa di lunghezza variabile leggibile sia su macchina che dall'uomo"
 * derivata dall'insieme dei campi da 1 a 9 elemento "intestazione" del tracciato "telematico" XSD
 */
public class GestioneSpazioServizioTelematicoXML {

	/**
	 * Raw map from Integer index 0 to 8 to the text at that position; toString depends on the keys
	 * being consecutive from 0.
	 */
	private HashMap infoSST=null;
	
	public static final String VERSIONE_MODULO_CONTROLLO = addSpace(6);
	public static final String DATA_MODULO_CONTROLLO = addSpace(8);
	public static final String FLAG_HASH = addSpace(1);
	public static final String HASHCODE = addSpace(8);

	public static final String PINCODE = addSpace(10);
	public static final String HASH_AUTENTICA = addSpace(40);
	public static final String CODICE_APPLICAZIONE = addSpace(16);
	public static final String FLAG_CONTROLLO = addSpace(1);
	public static final String FLAG_COMPILAZIONE = addSpace(1);
	/**
	 * Unlike the other blank defaults, this 200-space value is not placed in infoSST by either
	 * constructor.
	 */
	public static final String SPAZIO_SERVIZIO_TELEMATICO = addSpace(200);

	/**
	 * Appends one space per loop turn, so a size of 0 gives the empty string.
	 */
	private static String addSpace (int size){
		String SPACE_VALUE_STRING="";
		for (int i=0;i<size;i++){
			SPACE_VALUE_STRING += " ";
		}
		return SPACE_VALUE_STRING;
	}

	/**
	 * The value fields stay null here, so each getter returns its blank default and toString
	 * returns 91 spaces.
	 */
	public GestioneSpazioServizioTelematicoXML (){
		infoSST = new HashMap();
		infoSST.put(new Integer(0), VERSIONE_MODULO_CONTROLLO);
		infoSST.put(new Integer(1), DATA_MODULO_CONTROLLO);
		infoSST.put(new Integer(2), FLAG_HASH);
		infoSST.put(new Integer(3), HASHCODE);
		infoSST.put(new Integer(4), PINCODE);
		infoSST.put(new Integer(5), HASH_AUTENTICA);
		infoSST.put(new Integer(6), CODICE_APPLICAZIONE);
		infoSST.put(new Integer(7), FLAG_CONTROLLO);
		infoSST.put(new Integer(8), FLAG_COMPILAZIONE);
	}
	
	public GestioneSpazioServizioTelematicoXML (String sst){
		infoSST = new HashMap();
		int end = 0;
		int start = 0;
		// Any input whose length is not exactly 91, the sum of the field widths, sets every field
		// to its blank default; the setter order does not matter because each writes only its own
		// index.
		if (sst == null || sst.length() != 91) {
			setVERSIONE_MODULO_CONTROLLO_N(VERSIONE_MODULO_CONTROLLO);
				setFLAG_COMPILAZIONE_N(FLAG_COMPILAZIONE);
				setDATA_MODULO_CONTROLLO_N(DATA_MODULO_CONTROLLO);
				setFLAG_HASH_N(FLAG_HASH);
				setHASHCODE_N(HASHCODE);
				setPINCODE_N(PINCODE);
				setHASH_AUTENTICA_N(HASH_AUTENTICA);
				setCODICE_APPLICAZIONE_N(CODICE_APPLICAZIONE);
				setFLAG_CONTROLLO_N(FLAG_CONTROLLO);
			return;
		}

		try{
	      String tmp = "";		
	      int n;
		  // Slices start at offsets 0, 6, 14, 15, 23, 33, 73, 89 and 90, in map-index order, each
		  // step moving start to the previous end.
		  end = start + 6;
		  tmp = sst.substring(start, end);
		  // parseInt only checks that the slice is a whole number and its result is discarded; a
		  // slice such as " 12345" with a leading space throws and sends control to the catch.
		  n = Integer.parseInt(tmp);
		  infoSST.put(new Integer(0), tmp);
		  setVERSIONE_MODULO_CONTROLLO_N(tmp);
		  start = end;
		  //--------------------
		  end = start + 8;
		  tmp = sst.substring(start, end);
		  n = Integer.parseInt(tmp);
		  infoSST.put(new Integer(1), tmp);
		  setDATA_MODULO_CONTROLLO_N(tmp);
		  start = end;
		  //--------------------
		  end = start + 1;
		  tmp = sst.substring(start, end);
		  n = Integer.parseInt(tmp);
		  setFLAG_HASH_N(tmp);
		  start = end;
		  //--------------------
		  end = start + 8;
		  tmp = sst.substring(start, end);
		  setHASHCODE_N(tmp);
		  start = end;
		  //--------------------
		  end = start + 10;
		  tmp = sst.substring(start, end);
		  setPINCODE_N(tmp);
		  start = end;
		  //--------------------
		  end = start + 40;
		  tmp = sst.substring(start, end);
		  infoSST.put(new Integer(5), tmp);
		  setHASH_AUTENTICA_N(tmp);
		  start = end;
		  //--------------------
		  end = start + 16;
		  tmp = sst.substring(start, end);
		  infoSST.put(new Integer(6), tmp);
		  setCODICE_APPLICAZIONE_N(tmp);
		  start = end;
		  //--------------------
		  end = start + 1;
		  tmp = sst.substring(start, end);
		  n = Integer.parseInt(tmp);
		  infoSST.put(new Integer(7), tmp);
		  setFLAG_CONTROLLO_N(tmp);
		  start = end;
		  //--------------------
		  end = start + 1;
		  tmp = sst.substring(start, end);
		  n = Integer.parseInt(tmp);
		  infoSST.put(new Integer(8), tmp);
		  setFLAG_COMPILAZIONE_N(tmp);
		  
		}
		catch (Exception e){
				setVERSIONE_MODULO_CONTROLLO_N(VERSIONE_MODULO_CONTROLLO);
				setFLAG_COMPILAZIONE_N(FLAG_COMPILAZIONE);
				setDATA_MODULO_CONTROLLO_N(DATA_MODULO_CONTROLLO);
				setFLAG_HASH_N(FLAG_HASH);
				setHASHCODE_N(HASHCODE);
				setPINCODE_N(PINCODE);
				setHASH_AUTENTICA_N(HASH_AUTENTICA);
				setCODICE_APPLICAZIONE_N(CODICE_APPLICAZIONE);
				setFLAG_CONTROLLO_N(FLAG_CONTROLLO);
		}
	}
	
	/**
	 * Though written after the constructors, these initialisers run before any constructor body,
	 * so values stored by the setters are not cleared back to null.
	 */
	private String VERSIONE_MODULO_CONTROLLO_N=null;
	private String DATA_MODULO_CONTROLLO_N=null;
	private String FLAG_HASH_N=null;
	private String HASHCODE_N=null;
	private String PINCODE_N=null;
	private String HASH_AUTENTICA_N=null;
	private String CODICE_APPLICAZIONE_N=null;
	private String FLAG_CONTROLLO_N=null;
	private String FLAG_COMPILAZIONE_N=null;
	
	/**
	 * A null value falls back to the blank default of the same width; each getter below follows
	 * this pattern.
	 */
	public String getVERSIONE_MODULO_CONTROLLO_N() {
		if (VERSIONE_MODULO_CONTROLLO_N!=null){
			return VERSIONE_MODULO_CONTROLLO_N;
		}
		else return VERSIONE_MODULO_CONTROLLO;	
	}
	/**
	 * No length check is made, so a value of another width changes the length of the string built
	 * by toString.
	 */
	public void setVERSIONE_MODULO_CONTROLLO_N(String versioneModuloControllo) {
		infoSST.put(new Integer(0), versioneModuloControllo);		
		VERSIONE_MODULO_CONTROLLO_N = versioneModuloControllo;
	}
	public String getDATA_MODULO_CONTROLLO_N() {
		if (DATA_MODULO_CONTROLLO_N!=null){
			return DATA_MODULO_CONTROLLO_N;
		}
		else return DATA_MODULO_CONTROLLO;
	}
	public void setDATA_MODULO_CONTROLLO_N(String dataModuloControllo) {
		infoSST.put(new Integer(1), dataModuloControllo);
		DATA_MODULO_CONTROLLO_N = dataModuloControllo;
	}
	public String getFLAG_HASH_N() {
		if (FLAG_HASH_N!=null){
			return FLAG_HASH_N;
		}
		else return FLAG_HASH;	
	}
	public void setFLAG_HASH_N(String flagHash) {
		infoSST.put(new Integer(2), flagHash);
		FLAG_HASH_N = flagHash;
	}
	public String getHASHCODE_N() {
		if (HASHCODE_N!=null){
			return HASHCODE_N;
		}
		else return HASHCODE;
	}
	public void setHASHCODE_N(String hashcode) {
		infoSST.put(new Integer(3), hashcode);
		HASHCODE_N = hashcode;
	}
	public String getPINCODE_N() {
		if (PINCODE_N!=null){
			return PINCODE_N;
		}
		else return PINCODE;
	}
	public void setPINCODE_N(String pincode) {
		infoSST.put(new Integer(4), pincode);
		PINCODE_N = pincode;
	}
	public String getHASH_AUTENTICA_N() {
		if (HASH_AUTENTICA_N!=null){
			return HASH_AUTENTICA_N;
		}
		else return HASH_AUTENTICA;	
	}
	public void setHASH_AUTENTICA_N(String hashAutentica) {
		infoSST.put(new Integer(5), hashAutentica);
		HASH_AUTENTICA_N = hashAutentica;
	}
	public String getCODICE_APPLICAZIONE_N() {
		if (CODICE_APPLICAZIONE_N!=null){
			return CODICE_APPLICAZIONE_N;
		}
		else return CODICE_APPLICAZIONE;
	}
	public void setCODICE_APPLICAZIONE_N(String codiceApplicazione) {
		infoSST.put(new Integer(6), codiceApplicazione);
		CODICE_APPLICAZIONE_N = codiceApplicazione;
	}
	public String getFLAG_CONTROLLO_N() {
		if (FLAG_CONTROLLO_N!=null){
			return FLAG_CONTROLLO_N;
		}
		else return FLAG_CONTROLLO;		
	}
	public void setFLAG_CONTROLLO_N(String flagControllo) {
		infoSST.put(new Integer(7), flagControllo);
		FLAG_CONTROLLO_N = flagControllo;
	}
	public String getFLAG_COMPILAZIONE_N() {
		if (FLAG_COMPILAZIONE_N!=null){
			return FLAG_COMPILAZIONE_N;
		}
		else return FLAG_COMPILAZIONE;
		
	}
	public void setFLAG_COMPILAZIONE_N(String flagCompilazione) {
		infoSST.put(new Integer(8), flagCompilazione);
		FLAG_COMPILAZIONE_N = flagCompilazione;
	}
	/**
	 * Returns the live map rather than a copy, so entries a caller changes show up in toString but
	 * not in the getters.
	 */
	public HashMap getInfoSST() {
		if (infoSST != null || infoSST.size() > 0)
			return infoSST;
		else
			return new HashMap();
	}

	/**
	 * Joins the entries for indices 0 up to the map size minus one; after parsing a valid
	 * 91-character input, the result is that same string.
	 */
	public String toString(){
		String toString = "";
		for (int i=0; i< infoSST.size();i++){
			toString+=infoSST.get(new Integer(i));
		}
		return toString;
	}
}
