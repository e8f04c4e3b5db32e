package com.b.a.inventory;

/**
 * Stores a unique id and named data files.
 */
public interface UidStore {
    /**
     * saves specified data (identifier).
     *
     * @param data
     * @return
     */
    boolean saveUid(String data);


    /**
     * write specified data to file `fileName`.dat.
     *
     * @param fileName
     * @param data
     * @return true if success to write.
     */
    boolean writeFile(String fileName, byte[] data);

    /**
     * read contents of `fileName`.dat
     *
     * @param fileName
     * @return
     */
    byte[] readFile(String fileName);

    /**
     * returns unique id previously saved. <code>null</code> is returned when the id is not already created.
     *
     * @return unique id or null.
     */
    String getUid();

}
