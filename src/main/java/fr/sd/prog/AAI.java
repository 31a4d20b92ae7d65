package fr.sd.prog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.apache.poi.util.IOUtils;

/**
 * Classe de gestion des fichiers AAI 
 *
 */
public class AAI {

	/**
	 * Class de gestion des fichiers AAI
	 */
	public AAI() {

	}

	/**
	 * Ouverture et convertion d'un fichier AAI
	 * @param strPath
	 * @return
	 */
	public BufferedImage OpenAAI(String strPath) {
		int intWidth = 0;
		int intHeight = 0;
		File file = new File(strPath);
		// Fichier AAI : en header un width et un height (little endian) suivis d'une matrice
		// de pixels sur 4 octets (bleu, vert, rouge, alpha)
		InputStream fs = null;
		byte[] bytes = null;
		try {
			fs = new FileInputStream(file);
			bytes = IOUtils.toByteArray(fs);
			fs.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// Any read failure leaves bytes null, so a missing or unreadable file and a file shorter
		// than the 8-byte header all return null instead of throwing.
		if (bytes == null || bytes.length < 8) {
			return null;
		}

		// Bytes 0..3 are assembled high byte first, giving a little-endian width; for example 80
		// 02 00 00 yields 0x280 = 640.
		intWidth = (intWidth << 8) + unsignedByteToInt(bytes[3]);
		intWidth = (intWidth << 8) + unsignedByteToInt(bytes[2]);
		intWidth = (intWidth << 8) + unsignedByteToInt(bytes[1]);
		intWidth = (intWidth << 8) + unsignedByteToInt(bytes[0]);

		intHeight = (intHeight << 8) + unsignedByteToInt(bytes[7]);
		intHeight = (intHeight << 8) + unsignedByteToInt(bytes[6]);
		intHeight = (intHeight << 8) + unsignedByteToInt(bytes[5]);
		intHeight = (intHeight << 8) + unsignedByteToInt(bytes[4]);

		// les dimensions doivent correspondre aux pixels présents dans le fichier
		if (intWidth <= 0 || intHeight <= 0 || (long) intWidth * intHeight * 4 > bytes.length - 8) {
			return null;
		}

		BufferedImage bitReturn = new BufferedImage(intWidth, intHeight, BufferedImage.TYPE_INT_ARGB);

		int x = 0;
		int y = 0;
		for (int i = 8; i + 3 < bytes.length; i = i + 4) {
			// Pixels are row-major, so x wraps to the next row after intWidth pixels.
			if (x >= intWidth) {
				x = 0;
				y = y + 1;
			}
			if (y >= intHeight) {
				break;
			}
			
			// Stored order is blue, green, red, alpha, repacked as ARGB for setRGB: alpha from i+3
			// goes to the top byte, blue from i to the low byte.
			int col = (unsignedByteToInt(bytes[i + 3])<<24) | (unsignedByteToInt(bytes[i + 2])<<16)
					| (unsignedByteToInt(bytes[i + 1])<<8) | unsignedByteToInt(bytes[i]);
			
			bitReturn.setRGB(x, y, col);
			x++;
		}
		return bitReturn;

	}

	 /**
	 * Convertis un octet en entier
	 * @param b
	 * @return
	 */
	public static int unsignedByteToInt(byte b) {
        // Masking undoes sign extension, so byte -1 becomes 255 instead of -1.
        return b & 0xFF;
   }
}
