/*
 * Holds fixed-size byte arrays of 8, 64 or 256 bytes, each followed by an int field meant to
 * record how many of its bytes are in use.
 */
package cc.cytano;

public class CytaNoParam {

    public int nCardType;
    public byte[] arrCardNo = new byte[8];
    public int nCardSize;
    public byte[] arrBuffer = new byte[64];
    public int nBufferSize;
    public byte[] arrKeys = new byte[64];
    public int nKeysSize;
    public byte[] arrCosResultBuffer = new byte[256];
    public int unCosReultBufferLength;
    public byte[] arrCosSendBuffer = new byte[256];
    public int unCosSendBufferLength;

    /**
     * Package-private, so only classes in cc.cytano can create instances.
     */
    CytaNoParam() {
    }
}
