/*
 * Checks the AAI reader, the image loader and the two scaling helpers of ImageUtil on small images
 * built in a temporary folder or in memory.
 */
package fr.sd.prog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Lecture des fichiers AAI et des images, vignettes et mise à l'échelle
 */
public class ImageTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void aaiGivesArgbPixelsRowByRow() throws Exception {
		// 2x2 : bleu, vert, rouge, alpha par pixel
		File file = TestUtil.aai(new File(tmp.getRoot(), "a.aai"), 2, 2, new byte[] { 1, 2, 3, 4, 5, 6, 7, 8,
				(byte) 255, 0, 0, (byte) 255, 0, 0, 0, (byte) 128 });
		// Bytes 1, 2, 3, 4 give 0x04030201, so the first byte is blue and the fourth alpha; pixels
		// are read row by row, the third group going to (0, 1).
		BufferedImage image = new AAI().OpenAAI(file.getPath());
		assertEquals(0x04030201, image.getRGB(0, 0));
		assertEquals(0x08070605, image.getRGB(1, 0));
		assertEquals(0xFF0000FF, image.getRGB(0, 1));
		assertEquals(0x80000000, image.getRGB(1, 1));
		// convertFileIcon on the .aai file returns the same pixels as the AAI reader.
		assertEquals(0xFF0000FF, ImageUtil.convertFileIcon(file).getRGB(0, 1));
	}

	@Test
	public void aaiTooShortGivesNull() throws Exception {
		File header = tmp.newFile("header.aai");
		Files.write(header.toPath(), new byte[] { 2, 0, 0, 0 });
		// A 4-byte file, and 15 pixel bytes where 2x2 pixels need 16, both give null rather than
		// an exception.
		assertNull(new AAI().OpenAAI(header.getPath()));
		assertNull(new AAI().OpenAAI(TestUtil.aai(tmp.newFile("pixels.aai"), 2, 2, new byte[15]).getPath()));
	}

	@Test
	public void convertFileIconReadsPng() throws Exception {
		File png = TestUtil.image(new File(tmp.getRoot(), "p.png"), 3, 2, Color.GREEN);
		BufferedImage image = ImageUtil.convertFileIcon(png);
		assertEquals(3, image.getWidth());
		assertEquals(Color.GREEN.getRGB(), image.getRGB(2, 1));
	}

	@Test
	public void thumbnailTakesRequestedSizeOrRatio() {
		BufferedImage image = new BufferedImage(100, 50, BufferedImage.TYPE_INT_RGB);
		// From 100x50, two sizes give exactly 30x40; with one side zero the ratio is kept, so 40
		// wide gives 20 high and 10 high gives 20 wide; 400 wide shows that the image is enlarged
		// too.
		BufferedImage exact = ImageUtil.createThumbnail(image, 30, 40);
		assertEquals(30, exact.getWidth());
		assertEquals(40, exact.getHeight());
		assertEquals(20, ImageUtil.createThumbnail(image, 40, 0).getHeight());
		assertEquals(20, ImageUtil.createThumbnail(image, 0, 10).getWidth());
		assertEquals(400, ImageUtil.createThumbnail(image, 400, 0).getWidth());
	}

	@Test
	public void paletteImageKeepsItsColours() {
		// A one-bit palette whose entry 0 is red, so the new all-zero image is red throughout and
		// scaling must keep that colour.
		IndexColorModel palette = new IndexColorModel(1, 2, new byte[] { (byte) 255, 0 }, new byte[2], new byte[] { 0, (byte) 255 });
		BufferedImage red = new BufferedImage(100, 50, BufferedImage.TYPE_BYTE_BINARY, palette);
		assertEquals(Color.RED.getRGB(), ImageUtil.createThumbnail(red, 40, 0).getRGB(10, 10));
		assertEquals(Color.RED.getRGB(), ImageUtil.getScaledRatio(red, 40, 40).getRGB(10, 10));
	}

	@Test
	public void scaledRatioFitsInsideTheBox() {
		// The longer side fills the 40x40 box: 100x50 gives 40x20 and 50x100 gives 20x40.
		BufferedImage wide = ImageUtil.getScaledRatio(new BufferedImage(100, 50, BufferedImage.TYPE_INT_RGB), 40, 40);
		assertEquals(40, wide.getWidth());
		assertEquals(20, wide.getHeight());
		BufferedImage tall = ImageUtil.getScaledRatio(new BufferedImage(50, 100, BufferedImage.TYPE_INT_RGB), 40, 40);
		assertEquals(20, tall.getWidth());
		assertEquals(40, tall.getHeight());
	}
}
