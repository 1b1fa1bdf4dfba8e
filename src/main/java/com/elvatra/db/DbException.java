/*
 * Checked exception that carries any failure of the database layer as its cause.
 */
package com.elvatra.db;

public class DbException extends Exception {

    public DbException(Throwable cause) {
        super(cause);
    }
}
