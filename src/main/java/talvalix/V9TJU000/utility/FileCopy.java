/*
 * Copies the file whose path is fixed at construction to a destination path given on each call, in
 * three forms: a plain copy, a copy that strips a leading header of hlength bytes and returns it
 * as text, and a copy that writes a supplied header before the content. Each method stores its
 * destination in fileOut, opens both streams, moves data through a 65335-byte buffer and then
 * closes the input before the output. copyInto and copyIntoPut report failure by printing the
 * error and returning -1, with 0 for success; copyIntoGet lets the IOException reach the caller
 * instead.
 */
package talvalix.V9TJU000.utility;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileCopy {

	private String fileIn = new String();
	private String fileOut = new String();
	
	// Costruttore
	public FileCopy(String file ) {
		fileIn = file;
	}

	public int copyInto(String dest) {
		
		fileOut = dest;
		byte [] buffer = new byte[65335];
		File in = new File(fileIn);
	    File out = new File(fileOut);
	    
	    int size = (int)(in.length());
	    FileInputStream fin = null;
	    FileOutputStream fout = null;
	    int bytes_letti = 0, bytes_scritti;
	    
	    try {
			fin = new FileInputStream(in);
			fout = new FileOutputStream(out);
		} catch (IOException e1) {
		    System.out.println ("Errore nella copia del file: " + e1.getMessage());
		    e1.printStackTrace();
			return -1;
		}
	    
	    while (bytes_letti < size)
	    {
	        try {
				bytes_scritti = fin.read(buffer, 0, buffer.length);
				// Controllo per evitare di riscrivere nel file un byte di troppo
		        bytes_letti = bytes_letti + bytes_scritti;
				// The loop is bounded by the length measured before opening, and a read that
				// pushes the running total past that length is not written; for a 150000-byte file
				// read in chunks of 65335, 65335 and 19330 bytes the totals reach exactly 150000,
				// so all three chunks are written.
				if (bytes_letti <= size) 
					fout.write(buffer, 0, bytes_scritti);

			} catch (IOException e) {
                System.out.println ("Errore nella copia del file: " + e.getMessage());
				return -1;
			}		    
            
	    }
	    
        try {
			fin.close();
	        fout.close();
		} catch (IOException e) {
            System.out.println ("Errore nella copia del file: " + e.getMessage());
			return -1;
		}
	    
        // The size is read from the destination after both streams are closed, so it counts every
        // byte written.
        System.out.println ("Return copyInto 0. File size " + out.length());
	    return 0;
	}

	public String copyIntoGet(String dest, int hlength) throws IOException {
		
		fileOut = dest;
		byte [] buffer = new byte[65335];
		File in = new File(fileIn);
	    File out = new File(fileOut);
	    
	    FileInputStream fin = null;
	    FileOutputStream fout = null;
	    int bytes_letti = 0;
	    
	    byte [] bheader = new byte[hlength];
	    String s = new String("");
	    
	    try {
			fin = new FileInputStream(in);
			fout = new FileOutputStream(out);
		} catch (IOException e1) {
			throw e1;
		}
	    
		try {
			int n = 0;
			// One read call fills the header, so it holds at most hlength bytes, which the String
			// constructor decodes with the platform default charset.
			n = fin.read(bheader, 0, bheader.length);
			s = new String(bheader, 0, n);
			// Copying starts right after the header bytes and ends when read returns -1 at end of
			// file, so only the rest of the source reaches dest.
			while ((bytes_letti = fin.read(buffer, 0, buffer.length)) > 0) {
				fout.write(buffer, 0, bytes_letti); 
			}
		} catch (IOException e) {
            throw e;
		}		    
            
	    
        try {
			fin.close();
	        fout.close();
		} catch (IOException e) {
			throw e;
		}
		
	    return s;
	}

	public int copyIntoPut(String dest, byte[] bheader, int hlength) {
		
		fileOut = dest;
		byte [] buffer = new byte[65335];
		File in = new File(fileIn);
	    File out = new File(fileOut);
	    
	    int size = (int)(in.length());
	    FileInputStream fin = null;
	    FileOutputStream fout = null;
	    int bytes_letti = 0, bytes_scritti;
	    
	    try {
			fin = new FileInputStream(in);
			fout = new FileOutputStream(out);
		} catch (IOException e1) {
			e1.printStackTrace();
			return -1;
		}
	    
	    try {
			// The whole bheader array is written first, whatever its length, and the source
			// content follows it unchanged.
			fout.write (bheader);
		    while (bytes_letti < size)
		    {
		        bytes_scritti = fin.read(buffer, 0, buffer.length);
		        // Controllo per evitare di riscrivere nel file un byte di troppo
		        bytes_letti = bytes_letti + bytes_scritti;
		        if (bytes_letti <= size) 
		            fout.write(buffer, 0, bytes_scritti);
		    }
		} catch (IOException e) {
			e.printStackTrace();
			return -1;
		}		    
            
	    
        try {
			fin.close();
	        fout.close();
		} catch (IOException e) {
			e.printStackTrace();
			return -1;
		}
		
	    return 0;
	}

}
