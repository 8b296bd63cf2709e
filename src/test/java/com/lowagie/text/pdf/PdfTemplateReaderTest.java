/*
 * Checks that PdfTemplateReader, given an in-memory PDF and a template name, shows only that named
 * template as a single page. Its page size comes from the template's own MediaBox, or is 612 by
 * 792 when the template has none.
 */
package com.lowagie.text.pdf;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import org.junit.Test;

public class PdfTemplateReaderTest {

    /**
     * The catalog's Templates name tree maps "plain" to object 5 and "seal" to object 6. The page
     * tree holds two other pages and a 100 by 100 box.
     */
    private static final String PDF = """
            %PDF-1.4
            1 0 obj<</Pages 2 0 R/Names<</Templates<</Names[(plain)5 0 R(seal)6 0 R]>>>>>>endobj
            2 0 obj<</Kids[3 0 R 4 0 R]/MediaBox[0 0 100 100]>>endobj
            3 0 obj<<>>endobj
            4 0 obj<<>>endobj
            5 0 obj<<>>endobj
            6 0 obj<</MediaBox[0 0 200 300]>>endobj
            trailer<</Root 1 0 R>>
            """;

    private static PdfTemplateReader read(String templateName) throws IOException {
        return new PdfTemplateReader(new ByteArrayInputStream(PDF.getBytes()), templateName);
    }

    @Test
    public void readsTemplateAsOnlyPage() throws IOException {
        PdfTemplateReader reader = read("seal");
        // The count is 1, not the page tree's two kids.
        assertEquals(1, reader.getNumberOfPages());
        assertEquals(200, reader.getPageSize(1).getWidth(), 0);
        assertEquals(300, reader.getPageSize(1).getHeight(), 0);
    }

    @Test
    public void templateWithoutMediaBoxIsLetter() throws IOException {
        PdfTemplateReader reader = read("plain");
        assertEquals(1, reader.getNumberOfPages());
        // The expected size is 612 by 792, not the 100 by 100 box on object 2, so the template
        // takes no MediaBox from the page tree.
        assertEquals(612, reader.getPageSize(1).getWidth(), 0);
        assertEquals(792, reader.getPageSize(1).getHeight(), 0);
    }
}
