/*
 * Builds tiny sample files in several formats (PDF, XLS, XLSX, DOCX, PPTX, PPT and plain text) for
 * tests to open. Each factory first creates the target's missing parent folders through parent(),
 * then writes a new document with PDFBox, JExcel or Apache POI. Each returns the same File, so a
 * test can create a file and use it in one expression. No state is shared between calls.
 */
package com.prilaria.manager.office.reader.filedocument;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;

import org.apache.poi.hslf.usermodel.HSLFSlideShow;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.usermodel.XWPFDocument;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/** Writes small sample documents for the tests. */
public final class Samples {

    /**
     * Only static factories, so no instances are made.
     */
    private Samples() {
    }

    /**
     * Adds the given number of blank pages of the default size; with zero or a negative count the
     * loop adds none.
     */
    public static File pdf(File file, int pages) throws IOException {
        try (PDDocument document = new PDDocument()) {
            for (int i = 0; i < pages; i++) {
                document.addPage(new PDPage());
            }
            // save(File) writes the document inside the try block, which then closes it, so the
            // file is complete when this method returns.
            document.save(parent(file));
        }
        return file;
    }

    /** Each sheet is named "Sheet<n>" and holds the given cells in its first row. */
    public static File xls(File file, int sheets, String... cells) throws Exception {
        WritableWorkbook workbook = Workbook.createWorkbook(parent(file));
        for (int s = 0; s < sheets; s++) {
            // Sheets are added at index s and numbered from 1, so with sheets = 2 the workbook
            // holds Sheet1 and then Sheet2.
            WritableSheet sheet = workbook.createSheet("Sheet" + (s + 1), s);
            for (int c = 0; c < cells.length; c++) {
                // Label takes column, row, text, and every cell goes into row 0, so cells "a", "b"
                // fill A1 and B1 on each sheet.
                sheet.addCell(new Label(c, 0, cells[c]));
            }
        }
        workbook.write();
        workbook.close();
        return file;
    }

    public static File xlsx(File file, int sheets, String... cells) throws IOException {
        // Resources close in reverse order, so the stream closes before the workbook; write(out)
        // runs inside the block, before either one.
        try (XSSFWorkbook workbook = new XSSFWorkbook(); OutputStream out = new FileOutputStream(parent(file))) {
            for (int s = 0; s < sheets; s++) {
                XSSFSheet sheet = workbook.createSheet("Sheet" + (s + 1));
                // Only row 0 is created, so every sheet gets that one row even when no cells are
                // given.
                XSSFRow row = sheet.createRow(0);
                for (int c = 0; c < cells.length; c++) {
                    row.createCell(c).setCellValue(cells[c]);
                }
            }
            workbook.write(out);
        }
        return file;
    }

    public static File docx(File file, String text) throws IOException {
        try (XWPFDocument document = new XWPFDocument(); OutputStream out = new FileOutputStream(parent(file))) {
            // The whole text becomes one run in one paragraph.
            document.createParagraph().createRun().setText(text);
            document.write(out);
        }
        return file;
    }

    public static File pptx(File file, int slides) throws IOException {
        try (XMLSlideShow show = new XMLSlideShow(); OutputStream out = new FileOutputStream(parent(file))) {
            for (int i = 0; i < slides; i++) {
                // Each slide gets one text box reading "Slide n", numbered from 1.
                show.createSlide().createTextBox().setText("Slide " + (i + 1));
            }
            show.write(out);
        }
        return file;
    }

    /**
     * Same layout as pptx(), but in the older binary PowerPoint format through POI's HSLF classes.
     */
    public static File ppt(File file, int slides) throws IOException {
        try (HSLFSlideShow show = new HSLFSlideShow(); OutputStream out = new FileOutputStream(parent(file))) {
            for (int i = 0; i < slides; i++) {
                show.createSlide().createTextBox().setText("Slide " + (i + 1));
            }
            show.write(out);
        }
        return file;
    }

    public static File txt(File file, String text) throws IOException {
        // The text is stored as UTF-8 bytes.
        Files.write(parent(file).toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /**
     * Creates any missing parent folders and returns the same File, so callers can wrap the write
     * target inline.
     */
    private static File parent(File file) {
        file.getParentFile().mkdirs();
        return file;
    }
}
