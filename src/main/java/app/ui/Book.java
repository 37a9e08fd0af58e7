/*
 * Holds one record as public mutable strings, with no checks or logic.
 */
package app.ui;

/**
 * One row of table main, a field per column.
 */
public class Book {
    public String book, bookId, hdTot, bob, hdId, hdArabic, hdFa;
}
