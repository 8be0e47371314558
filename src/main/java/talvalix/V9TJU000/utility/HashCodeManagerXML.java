/*
 * Rewrites an XML supply file in place so that its header carries an updated service-space string.
 * The constructor reads the file twice. ReadXMLFileUtility supplies the supply code and the
 * current space. JDOM extracts the data to hash and holds the tree that gets changed. The space
 * text is rebuilt from the old value plus the new version, date, hash and flags, and the tree is
 * then written back over the same path.
 */
package talvalix.V9TJU000.utility;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import javax.xml.bind.JAXBException;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPathExpressionException;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;
import org.xml.sax.SAXException;

/**
 * Appone al file XML lo spazio servizio telematico dopo il controllo:
 * versione e data del modulo di controllo, hash code dei dati della fornitura, flag di controllo e di compilazione
 */
public class HashCodeManagerXML {

	public HashCodeManagerXML(String fileName, int flagControllo, int flagCompilazione, String versioneModuloControllo, String dataModuloControllo) throws XPathExpressionException, ParserConfigurationException, SAXException, IOException, JDOMException, JAXBException {
		ReadXMLFileUtility readXML = new ReadXMLFileUtility(fileName);
		String codiceFornitura = readXML.getContenutoType().getCodiceFornitura();
		// Parsing the existing space first keeps the fields that are not set below, such as the
		// PIN and application code, at their current values.
		GestioneSpazioServizioTelematicoXML sst = new GestioneSpazioServizioTelematicoXML(readXML.getIntestazioneType().getSpazioServizioTelematico());

		SAXBuilder builder = new SAXBuilder();
		// Le entita' esterne non vengono risolte
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		Document doc = builder.build(new File(fileName));
		// The data is extracted for this supply code only; its list hash becomes the stored hash
		// code.
		List dati = ReadXMLFileSAXProperties.getInstance().getData(doc, codiceFornitura);

		sst.setVERSIONE_MODULO_CONTROLLO_N(versioneModuloControllo);
		sst.setDATA_MODULO_CONTROLLO_N(dataModuloControllo);
		sst.setFLAG_HASH_N("1");
		// List.hashCode is printed as eight upper-case hex digits with zero padding, so 255 gives
		// 000000FF and a negative value prints in two's complement, for example -1 gives FFFFFFFF.
		sst.setHASHCODE_N(String.format("%08X", dati.hashCode()));
		sst.setFLAG_CONTROLLO_N(String.valueOf(flagControllo));
		sst.setFLAG_COMPILAZIONE_N(String.valueOf(flagCompilazione));

		Element root = doc.getRootElement();
		// Both children are looked up in the root's namespace. If either is absent, getChild
		// returns null and this line throws NullPointerException before the file is touched.
		root.getChild("Intestazione", root.getNamespace()).getChild("SpazioServizioTelematico", root.getNamespace()).setText(sst.toString());
		// Opening the stream truncates the source file, so this has to come after the whole
		// document has been parsed into memory.
		FileOutputStream out = new FileOutputStream(fileName);
		new XMLOutputter().output(doc, out);
		out.close();
		System.out.println(sst);
	}
}
