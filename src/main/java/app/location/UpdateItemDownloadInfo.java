/*
 * Maps one download-info row of the update_item_download_info table onto fields through DbTable
 * and DbColumn annotations; the no-argument constructor gives an empty adcode and all numbers
 * zero.
 */
package app.location;

@DbTable(name = "update_item_download_info")
public class UpdateItemDownloadInfo {
    @DbColumn(name = "mAdcode", type = 6)
    public String adcode;
    @DbColumn(name = "fileLength", type = 5)
    public long fileLength;
    @DbColumn(name = "splitter", type = 2)
    public int splitter;
    @DbColumn(name = "startPos", type = 5)
    public long startPos;
    @DbColumn(name = "endPos", type = 5)
    public long endPos;

    public UpdateItemDownloadInfo(){
        this.adcode = "";
        this.fileLength = 0;
        this.splitter = 0;
        this.startPos = 0;
        this.endPos = 0;

    }

    public UpdateItemDownloadInfo(String adcode, long fileLength, int splitter, long startPos, long endPos) {

        this.adcode = adcode;
        this.fileLength = fileLength;
        this.splitter = splitter;
        this.startPos = startPos;
        this.endPos = endPos;

    }

    /**
     * Builds a where-clause fragment for one adcode, so O'B becomes mAdcode='O''B'; a null adcode
     * becomes the text null, not SQL NULL.
     */
    public static String formatAdcode(String adcode) {
        // Quotes are doubled so the value stays inside the SQL literal
        return "mAdcode='"+String.valueOf(adcode).replace("'", "''")+"'";
    }
}
