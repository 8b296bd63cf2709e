/*
 * Reads a PDF from a stream and presents one named template as its only page. After the normal
 * page read, the page-tree root is replaced by the Templates dictionary under the catalog's Names
 * entry. A TemplatePageRefs then walks that dictionary's Names array to find the reference paired
 * with templateName. The found object is marked as a page, given a Letter media box if it has
 * none, and stored as page 1.
 */
package com.lowagie.text.pdf;

import com.lowagie.text.PageSize;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PdfTemplateReader extends PdfReader {

    protected String templateName;

    public PdfTemplateReader(InputStream is, String templateName) throws IOException {
        // Set before readPdf, because readPages reads it while the document is parsed.
        this.templateName = templateName;
        tokens = new PRTokeniser(new RandomAccessFileOrArray(is));
        readPdf();
    }

    protected void readPages() throws IOException {
        super.readPages();
        catalog = trailer.getAsDict(PdfName.ROOT);
        PdfDictionary names = catalog.getAsDict(PdfName.NAMES);
        rootPages = names.getAsDict(new PdfName("Templates"));
        pageRefs = new TemplatePageRefs(this, templateName);
    }

    static class TemplatePageRefs extends PageRefs {

        private final PdfTemplateReader reader;
        private final List<PRIndirectReference> refsn = new ArrayList<>();

        private TemplatePageRefs(PdfTemplateReader pdfReader, String templateName) throws IOException {
            super(pdfReader.pageRefs, pdfReader);
            reader = pdfReader;
            iteratePages(getPageEntry());
        }

        int size() {
            return refsn.size();
        }

        public PRIndirectReference getPageOrigRef(int pageNum) {
            // Page numbers are one-based, so page 1 maps to index 0.
            return refsn.get(pageNum - 1);
        }

        protected PRIndirectReference getPageEntry() {
            // The Names array holds name/reference pairs
            PdfArray array = reader.rootPages.getAsArray(PdfName.NAMES);
            // Keys sit at even indexes and their references at the next odd index, hence the step
            // of two.
            for (int i = 0; i < array.size(); i += 2) {
                if (array.getAsString(i).value.equals(reader.templateName)) {
                    return (PRIndirectReference) array.getPdfObject(i + 1);
                }
            }
            return null;
        }

        protected void iteratePages(PRIndirectReference rpage) throws IOException {
            PdfDictionary page = (PdfDictionary) PdfReader.getPdfObject(rpage);
            // Sets /Type to /Page whatever type the stored object declared.
            page.put(PdfName.TYPE, PdfName.PAGE);
            if (page.get(PdfName.MEDIABOX) == null) {
                // The default box runs from the origin to the Letter width and height.
                PdfArray arr = new PdfArray(new float[] { 0, 0, PageSize.LETTER.getRight(), PageSize.LETTER.getTop() });
                page.put(PdfName.MEDIABOX, arr);
            }

            refsn.add(rpage);
        }
    }
}
