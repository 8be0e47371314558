/*
 * Unmarshals a message file with JAXB into a Messaggio and caches it, so each getter parses at
 * most once. When common/telematico_v1.xsd exists in the working directory the document is
 * validated, and this instance serves as the validation event handler.
 */
package talvalix.V9TJU000.utility;

import it.gov.agenziaentrate.specifichetecniche.telent.v1.ContenutoType;
import it.gov.agenziaentrate.specifichetecniche.telent.v1.IntestazioneType;
import it.gov.agenziaentrate.specifichetecniche.telent.v1.Messaggio;

import java.io.File;

import javax.xml.XMLConstants;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.ValidationEvent;
import javax.xml.bind.ValidationEventHandler;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.xml.sax.SAXException;

public class ReadXMLFileUtility implements ValidationEventHandler {

	private File file;

	private Messaggio messaggio;

	public ReadXMLFileUtility(String fileName) {
		this.file = new File(fileName);
	}

	public ReadXMLFileUtility(File file) {
		this.file = file;
	}

	public Messaggio getMessaggioType() throws JAXBException, SAXException {
		// If unmarshal throws, messaggio stays null and the next call parses again.
		if (messaggio == null) {
			Unmarshaller unmarshaler = null;
			JAXBContext jc = JAXBContext.newInstance("it.gov.agenziaentrate.specifichetecniche.telent.v1");
			unmarshaler = jc.createUnmarshaller();
			
			File schemaFile = new File("common/telematico_v1.xsd");
			// Without the schema file no validation is done and the default event handler applies.
			if (schemaFile.exists()) {
				SchemaFactory schemaFactory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
				Schema schema = schemaFactory.newSchema(schemaFile);
				unmarshaler.setSchema(schema);
				unmarshaler.setEventHandler(this);
			}
			else {
				System.out.println("Schema common/telematico_v1.xsd non trovato. Impossibile validare il documento XML");
			}
			
			messaggio = (Messaggio) unmarshaler.unmarshal(file);
		}
		return messaggio;
	}

	public IntestazioneType getIntestazioneType() throws JAXBException, SAXException {
		return getMessaggioType().getIntestazione();
	}
	
	// Gli errori di validazione relativi alla Fornitura vengono tollerati
	public boolean handleEvent(ValidationEvent event ) { 
		boolean retVal = false;
		// Returning true lets unmarshalling continue, so errors whose message mentions "Fornitura"
		// pass silently; other errors are printed, and returning false makes JAXB abort with an
		// exception.
		retVal = event.getMessage() != null && event.getMessage().indexOf("Fornitura") >= 0;
		if (!retVal) {
			System.out.println("VALIDATION ERROR: " + event.getMessage());
		}
		
		return retVal;
	}
	
	public Object getFornitura() throws JAXBException, SAXException {
		return getContenutoType().getFornitura();
	}
	
	public ContenutoType getContenutoType() throws JAXBException, SAXException {
		return getMessaggioType().getContenuto();
	}
	
}
