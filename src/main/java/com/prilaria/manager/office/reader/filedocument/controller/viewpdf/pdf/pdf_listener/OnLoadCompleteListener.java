package com.prilaria.manager.office.reader.filedocument.controller.viewpdf.pdf.pdf_listener;

/**
 * Told once PDFViewer2 has opened the document.
 */
public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
