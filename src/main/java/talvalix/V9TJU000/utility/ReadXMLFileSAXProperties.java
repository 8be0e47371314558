/*
 * Reads a properties file whose keys have the form code.field and, for each supply code, stores
 * slash-separated element paths for the cycle element and for the identifier, fiscal code and
 * representative fields. getData parses an XML document with JDOM, collects every cycle element
 * found along the configured path, and reads the four values from each by walking child elements.
 * The private constructor runs readFile, so the maps are filled once per getInstance singleton
 * before any lookup. Each result row is a list of four strings: identifier, fiscal code,
 * representative role code, representative fiscal code.
 */
package talvalix.V9TJU000.utility;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.xml.bind.JAXBException;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPathExpressionException;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.xml.sax.SAXException;

public class ReadXMLFileSAXProperties {
	
	private static final String PROPERTIES_KEY_CICLO = "Ciclo";
	private static final String PROPERTIES_KEY_IDENTIFICATIVO = "Identificativo";
	private static final String PROPERTIES_KEY_CODICEFISCALE = "1CodiceFiscale";

	// Per le fornuture con il rappresentante della fornitura
	private static final String PROPERTIES_KEY_CODICEFISCALE_RAPPRESENTANTE = "3CodiceFiscaleRappresentante";
	private static final String PROPERTIES_KEY_CODICECARICA_RAPPRESENTANTE = "2CodiceCaricaRappresentante";
	private static final String propertiesFile = "xml.properties";
	private Properties properties;
	/**
	 * Per code, the paths of the identifier, fiscal code and representative keys, in the order
	 * Properties enumerates them, which Properties does not define.
	 */
	private Map fieldsMap = new HashMap();

	private Map cicliMap = new HashMap();
	private Map identificativiMap = new HashMap();
	private Map codfiscMap = new HashMap();

	private Map codfiscRappMap = new HashMap();
	private Map codcaricaRappMap = new HashMap();

	/**
	 * Takes the path from args[0] and, only if that file exists, constructs a HashCodeManagerXML
	 * with fixed arguments.
	 */
	public static void main (String args[]) throws XPathExpressionException, ParserConfigurationException, SAXException, IOException, JDOMException, JAXBException {
		String f = args[0];
		File file = new File(f);
		if (file.exists()) {
			new HashCodeManagerXML(f,0,0,"123456","03012013");
		} else {
			System.out.println(file + " non esiste");
		}
	}

	/**
	 * Each path token that matches the root's name, ignoring case, is skipped; any other token
	 * moves to the first matching child of the cursor, and the last token's first match gives the
	 * text. Example: root "Documento" and path "Documento/Frontespizio/CodiceFiscale" yield the
	 * text of the first CodiceFiscale under the first Frontespizio.
	 */
	private String getValoreElemento(Element root, String path) {
		List branches = formatList(path);
		String valore = null;
		Element cursor = null;
		if (branches != null) {
			for (int i = 0; i < branches.size(); i++) {
				String branch = (String) branches.get(i);
				if (!root.getName().equalsIgnoreCase(branch)) {
					List<Element> elements = null;
					if (cursor == null) {
						elements = getElements(root, branch);
					} else {
						elements = getElements(cursor, branch);
					}
					// With no match the cursor stays put, so later tokens are searched under the
					// previous element; a miss on the last token leaves the result null.
					if (elements.size() != 0) {
						if (i == branches.size() - 1) {
							valore = (elements.get(0)).getValue();
						} else {
							cursor = elements.get(0);
						}
					}
				}
			}
			return valore;
		} else {
			return null;
		}
	}

	/**
	 * Walks the path like getValoreElemento but keeps every match at the last step. With no Ciclo
	 * path for the code, branches is null and size() throws NullPointerException; a missing
	 * intermediate element makes get(0) throw IndexOutOfBoundsException.
	 */
	private List<Element> getCicloElements(Element root, String codiceFornitura) {
		List branches = formatList((String) cicliMap.get(codiceFornitura));
		List<Element> cicli = new ArrayList<Element>();
		Element cursor = null;
		for (int i = 0; i < branches.size(); i++) {
			String branch = (String) branches.get(i);
			if (!root.getName().equalsIgnoreCase(branch)) {
				List<Element> elements = null;
				if (cursor == null) {
					elements = getElements(root, branch);
				} else {
					elements = getElements(cursor, branch);
				}
				if (i == branches.size() - 1) {
					for (int x = 0; x < elements.size(); x++)
						cicli.add(elements.get(x));
				} else {
					cursor = elements.get(0);
				}
			}
		}
		return cicli;
	}

	/**
	 * Only direct children are checked, compared ignoring case and returned in document order.
	 */
	private List<Element> getElements(Element root, String elementName) {
		List<Element> children = root.getChildren();
		List<Element> elements = new ArrayList<Element>();
		for (int i = 0; i < children.size(); i++) {
			Element child = children.get(i);
			if (child.getName().equalsIgnoreCase(elementName)) {
				elements.add(child);
			}
		}
		return elements;
	}

	private static ReadXMLFileSAXProperties instance;

	/**
	 * Synchronized so the instance, and with it the properties read, is created once; later edits
	 * to the file are not seen.
	 */
	public static synchronized ReadXMLFileSAXProperties getInstance() {
		if (instance == null) {
			instance = new ReadXMLFileSAXProperties();
		}
		return instance;
	}
	
	private ReadXMLFileSAXProperties() {
		readFile();
	}

	public List getFields(String codiceFornitura) {
		return (List) fieldsMap.get(codiceFornitura);
	}

	/**
	 * StringTokenizer drops empty tokens, so "/A//B/" gives [A, B]; null gives an empty list.
	 */
	private List tokenize(String field) {
		List tokens = new ArrayList();
		if (field != null) {
			StringTokenizer tokenizer = new StringTokenizer(field, "/");
			while (tokenizer.hasMoreTokens()) {
				tokens.add(tokenizer.nextToken());
			}
			return tokens;
		} else {
			return tokens;
		}

	}

	/**
	 * Tries xml.properties in the working directory first, then the classpath resource. If neither
	 * exists, load(null) throws, the exception is printed, and every map stays empty.
	 */
	private void readFile() {
		properties = new Properties();
		InputStream is = null;
		try {
			File f = new File(propertiesFile);
			is = new FileInputStream(f);
		} catch (Exception e) {
			is = null;
			e.printStackTrace();
		}
		try {
			if (is == null) {
				is = ReadXMLFileSAXProperties.class.getClassLoader().getResourceAsStream("it/talvalix/telematico/xml/properties/" + propertiesFile);
			}
			properties.load(is);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (properties != null) {
			Enumeration e = properties.propertyNames();
			while (e.hasMoreElements()) {
				String key = (String) e.nextElement();
				// Keys with empty values are ignored.
				if (properties.getProperty(key) != null && properties.getProperty(key).length() > 0) {
					// Key "ABC.1CodiceFiscale" gives code "ABC" and field "1CodiceFiscale"; a key
					// without a dot makes substring throw StringIndexOutOfBoundsException, which
					// is not caught.
					String code = key.substring(0, key.indexOf('.'));
					String field = key.substring(key.indexOf('.') + 1);

					List fields = (List) fieldsMap.get(code);
					if (fields == null) {
						fields = new ArrayList();
					}

					// The cycle path is kept out of the fields list, so getFields never returns
					// it.
					if (PROPERTIES_KEY_CICLO.equals(field)) {
						cicliMap.put(code, properties.getProperty(key));
					} else if (PROPERTIES_KEY_IDENTIFICATIVO.equals(field)) {
						identificativiMap.put(code, properties.getProperty(key));
						fieldsMap.put(code, fields);
						fields.add(properties.getProperty(key));
					} else if (PROPERTIES_KEY_CODICEFISCALE.equals(field)) {
						codfiscMap.put(code, properties.getProperty(key));
						fieldsMap.put(code, fields);
						fields.add(properties.getProperty(key));
					} else if (PROPERTIES_KEY_CODICECARICA_RAPPRESENTANTE.equals(field)) {
						codcaricaRappMap.put(code, properties.getProperty(key));
						fieldsMap.put(code, fields);
						fields.add(properties.getProperty(key));
					} else if (PROPERTIES_KEY_CODICEFISCALE_RAPPRESENTANTE.equals(field)) {
						codfiscRappMap.put(code, properties.getProperty(key));
						fieldsMap.put(code, fields);
						fields.add(properties.getProperty(key));
					}

				}
			}
		}
	}

	/**
	 * Returns the last path token, e.g. "A/B/C" gives "C", or null when there is none.
	 */
	private String formatField(String field) {
		List t = tokenize(field);
		if (t != null && t.size() > 0) {
			return (String) t.get(t.size() - 1);
		}
		return null;
	}
	
	/**
	 * Returns null rather than an empty list, which is what makes getValoreElemento return null
	 * for a missing path.
	 */
	private List formatList(String field) {
		List t = tokenize(field);
		if (t != null && t.size() > 0) {
			return t;
		}
		return null;
	}

	public List getData(File f, String codiceFornitura) throws ParserConfigurationException,
			SAXException, IOException, JDOMException, XPathExpressionException {
		SAXBuilder builder = new SAXBuilder();
		// Le entita' esterne non vengono risolte
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		Document d =  builder.build(f);
		return getData(d,codiceFornitura);
	}

	public List getData(Document doc,String codiceFornitura) throws ParserConfigurationException,
			SAXException, IOException, JDOMException, XPathExpressionException {

		System.out.println("getData " + codiceFornitura + " - " + cicliMap);
		System.out.println("Document: " + doc);

		List l = new ArrayList();
		
		Element root = doc.getRootElement();
		
		// Produces one row per cycle element; no cycle elements give an empty list.
		List<Element> elements = getCicloElements(root, codiceFornitura);
		for (Element element : elements) {
			String identificativo = getValoreElemento(element, (String) identificativiMap.get(codiceFornitura));
			String codicefiscale = getValoreElemento(element, (String) codfiscMap.get(codiceFornitura));
			String codicecarica_rapp = "";
			String codicefiscale_rapp = "";
			// The check covers the whole map, not this code: if another code defines
			// representative paths but this one doesn't, the lookup yields null and the value
			// becomes null instead of "".
			if (!codcaricaRappMap.isEmpty())
				codicecarica_rapp = getValoreElemento(element, (String) codcaricaRappMap.get(codiceFornitura));
			if (!codfiscRappMap.isEmpty())
				codicefiscale_rapp = getValoreElemento(element, (String) codfiscRappMap.get(codiceFornitura));
			
			System.out.println("identificativo: " + identificativo);
	
			List valori = new ArrayList();
			valori.add(identificativo);
			valori.add(codicefiscale);
			valori.add(codicecarica_rapp);
			valori.add(codicefiscale_rapp);
	
			l.add(valori);
		}
		return l;
	}
	
}
