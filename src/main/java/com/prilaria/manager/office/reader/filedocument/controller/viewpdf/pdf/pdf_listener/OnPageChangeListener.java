package com.prilaria.manager.office.reader.filedocument.controller.viewpdf.pdf.pdf_listener;

/**
 * Told when the page shown by PDFViewer2 changes; page is 0-based.
 */
public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
