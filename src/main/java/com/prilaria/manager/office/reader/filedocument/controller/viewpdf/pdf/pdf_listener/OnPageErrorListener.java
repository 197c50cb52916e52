package com.prilaria.manager.office.reader.filedocument.controller.viewpdf.pdf.pdf_listener;

/**
 * Told when a page of PDFViewer2 fails to render; page is 0-based.
 */
public interface OnPageErrorListener {
    void onPageError(int page, Throwable t);
}
