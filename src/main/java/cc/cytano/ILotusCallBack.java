/*
 * Single-method callback: implementers return a boolean for each object and byte array passed.
 */
package cc.cytano;

public interface ILotusCallBack {

    //参数1:USB设备，参数2:特征码
    boolean callBackExtendIdDeviceProcess(Object obj, byte[] collector);
}
