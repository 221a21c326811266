/*
 * Builds the FlatBuffers upload envelope that carries a serialized header, optional extra bytes
 * and a list of typed payload items. It also builds the header itself from HeaderConfig values.
 * The two methods share one inherited builder, and each resets it before writing.
 */
package com.amap.location.flatbuffer;

import com.amap.location.collection.schema.table.UploadItemWriter;
import com.amap.location.collection.schema.table.UploadRootWriter;
import com.amap.location.upload.UploadItem;
import com.amap.location.support.bean.wifi.AmapWifi;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.header.THeader;
import com.amap.location.support.log.ALLog;

import java.util.List;

public class UploadBuilder extends BufferBuilderBase {

    public UploadBuilder() {
        super(5 * 1024);
    }

    private String nullToEmpty(String v) {
        return v == null ? "" : v;
    }

    /**
     * Returns null without touching the builder when items is null, when items is empty or when
     * header is null. Otherwise it returns the finished envelope, or null if serialization throws.
     */
    public byte[] buildUpload(byte[] header, byte[] extra, List<? extends UploadItem> items) {
        byte[] result = null;
        if (items == null) {
            return result;
        }

        try {
            int itemSize = items.size();
            if (itemSize > 0 && header != null) {
                reset();
                int headerPos = UploadRootWriter.write(this.builder, header);
                int itemsPos[] = new int[itemSize];
                for (int i = 0; i < itemSize; i++) {
                    UploadItem item = items.get(i);
                    // Each item's data is written before the item table that points to it.
                    int dataPos = UploadItemWriter.write(this.builder, item.getData());
                    itemsPos[i] = UploadItemWriter.write(this.builder, item.getType(), dataPos);
                }
                // The items vector and the extra bytes must both exist before the root table is
                // written from their offsets.
                int itemsVPos = UploadRootWriter.write(this.builder, itemsPos);

                // An offset of 0 means no extra bytes were given.
                int extraPos = 0;
                if (extra != null) {
                    extraPos = UploadRootWriter.writeExtra(this.builder, extra);
                }

                int upload = UploadRootWriter.write(this.builder, headerPos, extraPos, itemsVPos);

                this.builder.finish(upload);
                result = this.builder.sizedByteArray();
            }
        } catch (Throwable e) {
            ALLog.e("UploadBufferBuilder", e);
        }

        return result;
    }

    /**
     * Returns the serialized header, or null if an Exception is thrown. An Error is not caught
     * here.
     */
    public byte[] buildHeader() {
        byte[] headerData = null;
        super.reset();

        try {
            int packageName = this.builder.createString(HeaderConfig.getPackageName());
            int productVersion = this.builder.createString(HeaderConfig.getProductVersion());
            int adiu = this.builder.createString(HeaderConfig.getAdiu());
            int tid = this.builder.createString(HeaderConfig.getTid());
            // Only diu and imsi are mapped from null to an empty string before createString. The
            // other string values are passed as they come.
            int diu = this.builder.createString(nullToEmpty(HeaderConfig.getDiu()));
            int imsi = this.builder.createString(nullToEmpty(HeaderConfig.getImsi()));
            // The device mac string is stored as a long, not as a string.
            long mac = AmapWifi.macToLong(HeaderConfig.getDeviceMacString());
            int manufacturer = this.builder.createString(HeaderConfig.getManufacturer());
            int deviceMode = this.builder.createString(HeaderConfig.getDeviceMode());
            int license = this.builder.createString(HeaderConfig.getLicense());
            int mapkey = this.builder.createString(HeaderConfig.getMapkey());

            int header = THeader
                    .createTHeader(
                            this.builder,
                            HeaderConfig.getProductId(),
                            packageName,
                            productVersion,
                            (byte) HeaderConfig.getSystemVersionInt(),
                            adiu,
                            tid,
                            diu,
                            imsi,
                            mac,
                            manufacturer,
                            deviceMode,
                            license,
                            mapkey
                    );

            this.builder.finish(header);
            headerData = this.builder.sizedByteArray();
        } catch (Exception e) {
            ALLog.e("UploadBufferBuilder", e);
        }

        return headerData;
    }
}
