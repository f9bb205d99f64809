/*
 * Holds the parsed native ad from a response: its assets, click link, impression tracker urls, a
 * JS tracker and an extension. getAsset looks assets up by integer id. The addTitleAsset,
 * addDataAsset and addImageAsset helpers each wrap a plain value in a new ResponseAsset and pass
 * it to addAsset.
 */
package com.fyber.inneractive.sdk.nativead.response;

import java.util.ArrayList;
import java.util.List;

public class NativeResponse {

    private Integer ver;
    private List<ResponseAsset> assets;
    private LinkObject link;
    private List<String> imptrackers;
    private String jstracker;
    private com.fyber.inneractive.sdk.nativead.response.ResponseExtension Ext;

    public NativeResponse() {
        this.assets = new ArrayList<ResponseAsset>();
        this.imptrackers = new ArrayList<String>();
    }

    public Integer getVer() {
        return this.ver;
    }

    public void setVer(Integer value) {
        this.ver = value;
    }

    public List<ResponseAsset> getAssets() {
        return this.assets;
    }

    /**
     * Returns the first asset in list order whose id equals the given id, skipping null entries
     * and null ids; it returns null when nothing matches or the list is null or empty. With ids 3,
     * 5, 5, a lookup of 5 returns the second element.
     */
    public ResponseAsset getAsset(int id) {
        ResponseAsset ret = null;
        if (assets != null && assets.size() > 0) {
            for (ResponseAsset asset : assets) {
                if (asset != null && asset.getId() != null && asset.getId().equals(id)) {
                    ret = asset;
                    break;
                }
            }
        }
        return ret;

    }

    public void addTitleAsset(int id, String title) {
        ResponseAsset asset = new ResponseAsset();
        TitleObject titleObject = new TitleObject();
        asset.setId(id);
        titleObject.setText(title);
        asset.setTitle(titleObject);
        addAsset(asset);
    }

    public void addDataAsset(int id, String data) {
        ResponseAsset asset = new ResponseAsset();
        asset.setId(id);
        DataObject dataObject = new DataObject();
        dataObject.setValue(data);
        asset.setData(dataObject);
        addAsset(asset);
    }

    public void addImageAsset(int id, String url) {
        addImageAsset(id, url, null, null);
    }

    public void addImageAsset(int id, String url, Integer w, Integer h) {
        ResponseAsset asset = new ResponseAsset();
        asset.setId(id);
        ImageObject image = new ImageObject();
        image.setW(w);
        image.setH(h);
        image.setUrl(url);
        asset.setImg(image);
        addAsset(asset);
    }


    /**
     * A null asset is ignored rather than stored; duplicate ids are allowed, and getAsset then
     * finds the earliest one.
     */
    public void addAsset(ResponseAsset asset) {
        if (asset != null) {
            assets.add(asset);
        }
    }

    /**
     * Removes the first element equal to the given asset and returns true, or returns false when
     * it is absent or the list is null; ResponseAsset does not override equals, so the match is by
     * reference.
     */
    public boolean removeAsset(ResponseAsset asset) {
        boolean ret = false;
        if (assets != null) {
            if (assets.contains(asset)) {
                assets.remove(asset);
                ret = true;
            }
        }
        return ret;
    }


    /**
     * Stores the given list reference itself; with null, addAsset and the add helpers throw, while
     * getAsset returns null and removeAsset returns false.
     */
    public void setAssets(List<ResponseAsset> value) {
        this.assets = value;
    }

    public LinkObject getLink() {
        return this.link;
    }

    public void setLink(LinkObject value) {
        this.link = value;
    }

    public List<String> getImptrackers() {
        return this.imptrackers;
    }

    public void addImpTracker(String tracker) {
        this.imptrackers.add(tracker);
    }

    public void setImptrackers(List<String> value) {
        this.imptrackers = value;
    }

    public String getJstracker() {
        return this.jstracker;
    }

    public void setJstracker(String value) {
        this.jstracker = value;
    }

    public com.fyber.inneractive.sdk.nativead.response.ResponseExtension getExt() {
        return this.Ext;
    }

    public void setExt(com.fyber.inneractive.sdk.nativead.response.ResponseExtension value) {
        this.Ext = value;
    }

}
