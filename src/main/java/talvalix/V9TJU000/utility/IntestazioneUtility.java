/*
 * Unmarshals an XML file into a JAXB Messaggio and copies its SpazioServizioTelematico,
 * CodiceFiscaleFornitore and CodiceFornitura values into a GestioneIntestazioneXML. When
 * common/telematico_v1.xsd exists relative to the working directory, the document is validated
 * against it and this object receives the validation events; otherwise it is read without
 * validation. Progress text is gathered in a buffer and printed at the end, while failures during
 * unmarshalling make the method return null.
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
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.sax.SAXSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class IntestazioneUtility implements ValidationEventHandler{
		
	public GestioneIntestazioneXML getIntestazioneFromXSD (File file){

	GestioneIntestazioneXML intestazione = null;
	Messaggio messaggio = null;
	StringBuffer message = new StringBuffer("");
	Unmarshaller unmarshaler = null; 
	
	  try {
          
		  message.append("INIZIALIZZAZIONE... \n");
		  //XML schema context
		  JAXBContext jc = JAXBContext.newInstance( "it.gov.agenziaentrate.specifichetecniche.telent.v1" );
		  //Entry point for unmarshaling java objects
		  unmarshaler = jc.createUnmarshaller();
		  
		  File schemaFile = new File("common/telematico_v1.xsd"); 	
		  // Without the schema file neither a schema nor a handler is set, so unmarshal performs
		  // no validation.
		  if (schemaFile.exists()) {
			  SchemaFactory	schemaFactory =  SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
			  Schema schema = schemaFactory.newSchema(schemaFile);
			  unmarshaler.setSchema(schema);
			  unmarshaler.setEventHandler(this);
			   }
              else{
                  System.out.println ("Schema common/telematico_v1.xsd non trovato. Impossibile validare il documento XML");
            	  }
		  		  
		  message.append("ESEGUITA.");
		  message.append(""); 
	  } 
        catch (JAXBException e)
        { logMessage(e); }
	    catch (SAXException e)//errore di parsing
        { logMessage(e); }
              
	try{
       //Unmarshal the input file, without resolving external entities
		SAXParserFactory parserFactory = SAXParserFactory.newInstance();
		// JAXB binds elements by namespace, so the SAX reader must report namespaces.
		parserFactory.setNamespaceAware(true);
		parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		parserFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		// Passing this reader inside a SAXSource makes JAXB parse with the features set above
		// rather than with default parser settings.
		XMLReader reader = parserFactory.newSAXParser().getXMLReader();
		messaggio = (Messaggio)unmarshaler.unmarshal(new SAXSource(reader, new InputSource(file.toURI().toString())));
		
		IntestazioneType intestazioneType = messaggio.getIntestazione();
	   // The content part is read only when a header is present; a message without one leaves
	   // intestazione null, and null is returned.
	   if (intestazioneType != null) {
			intestazione = new GestioneIntestazioneXML();
			intestazione.setSpazioServizioTelematico(intestazioneType.getSpazioServizioTelematico());
			intestazione.setCodiceFiscaleFornitore(intestazioneType.getCodiceFiscaleFornitore());
			
			ContenutoType contenutoType = messaggio.getContenuto();
			if (contenutoType != null) {
				intestazione.setCodiceFornitura(contenutoType.getCodiceFornitura());
			}
	       }
		else {
			message.append("CodiceFornitura:          " + intestazione + "\n");
		     }
       }
       	catch (JAXBException e) {        		
				// With a schema set, a validation event refused by handleEvent ends unmarshalling
				// with a JAXBException, which lands here and yields null.
				logMessage("\tFile: "+ file.getName() + "\n" + e.getMessage() + "\n\n"); 
             return null;
       }
       	catch (ParserConfigurationException | SAXException e) {
				logMessage(e);
             return null;
       }
    
	message.append("\n");
    logMessage(message.toString());
		
	return intestazione;
	
	}
		
	/**
	 * Returns true, letting unmarshalling go on, only when the event message contains "Fornitura";
	 * any other text or a null message is logged and stops the parse.
	 */
	public boolean handleEvent(ValidationEvent event)
    {
		boolean retVal = ((event.getMessage()!= null) && (event.getMessage().indexOf("Fornitura")>=0));
        if (!retVal)
			logMessage("VALIDATION ERROR: " + event.getMessage());
		return retVal;        
    }
	
	/**
	 * Both catch blocks resolve to this overload, since it is more specific than the Throwable
	 * one, and only the exception message is printed.
	 */
	private void logMessage(Exception e) 
	{
		logMessage("************** ERROR: " + e.getMessage());
	}
	
	private void logMessage(Throwable e) 
	{
		logMessage("************** ERROR: " + e.getMessage());
	}

    private void logMessage (String message)
    {
		System.out.println(message);
    }
}
