package com.base.value;

/**
 * A file uploaded through a form; the file itself is kept in a local folder under its name.
 */
public class UploadedFile extends BaseObject {

    private static final long serialVersionUID = 1L;

    private Long id;
    /**
     * This is also the name of the copy in the upload folder. saveFileToLocal and
     * removeUploadedFile build the path from it.
     */
    private String fileName;

    public UploadedFile() {
    }

    public UploadedFile(String fileName) {
        this.fileName = fileName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
