package com.calribex.control;

/**
 * Keeps one process-wide XmwMatrix, created on first use; the synchronized getter stops two
 * threads from each creating one.
 */
public class XmwMatrix extends XmwMatrix_all {
    private static XmwMatrix instance;

    public static synchronized XmwMatrix getInstance() {
        if (instance == null) {
            instance = new XmwMatrix();
        }
        return instance;
    }
}
