/*
 * Receives a result code and an optional Bundle over Binder and passes them to a ResultReceiver.
 * Stub registers itself under the "android.support.v4.os.IResultReceiver" descriptor. asInterface
 * returns the local object when the binder lives in this process, and otherwise wraps the binder
 * in Proxy. onTransact unpacks transaction 1 and delivers it to the enclosing ResultReceiver.
 */
package app.resultreceiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.v4.os.ResultReceiver;

public interface IResultReceiver extends IInterface {

    public static abstract class Stub extends Binder implements IResultReceiver {

        /**
         * Holds only the remote binder, which asBinder returns so the proxy can be passed on.
         */
        public static class Proxy implements IResultReceiver {
            public IBinder remote;


            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

        }

        public Stub() {
            attachInterface(this, "android.support.v4.os.IResultReceiver");
        }


        /**
         * A null binder gives null, and a local object that is not an IResultReceiver falls
         * through to a Proxy.
         */
        public static IResultReceiver asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("android.support.v4.os.IResultReceiver");
            if (((iin != null) && (iin instanceof IResultReceiver))) {
                return ((IResultReceiver) iin);
            }
            return new IResultReceiver.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the descriptor query so a caller can confirm it reached this interface.
                case INTERFACE_TRANSACTION: {
                    reply.writeString("android.support.v4.os.IResultReceiver");
                    return true;
                }
                case 1: {
                    // Throws SecurityException if the parcel was written for another descriptor.
                    // The delivery below also assumes this stub is a
                    // ResultReceiver.MyResultReceiver; any other subclass makes that cast throw
                    // ClassCastException.
                    data.enforceInterface("android.support.v4.os.IResultReceiver");
                    int _arg0;
                    _arg0 = data.readInt();
                    Bundle _arg1;
                    // A nonzero flag int means a Bundle follows and zero means null, so these
                    // reads must keep the writer's order.
                    if (0 != data.readInt()) {
                        _arg1 = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        _arg1 = null;
                    }
                    // Deliver the result on the receiver's handler if it has one, else directly
                    ResultReceiver receiver = ((ResultReceiver.MyResultReceiver) this).this$0;
                    Handler handler = receiver.mHandler;
                    if (handler != null) {
                        // Posting moves delivery onto the handler's thread, with MyRunnable
                        // carrying the code and the Bundle.
                        handler.post(receiver.new MyRunnable(_arg0, _arg1));
                    } else {
                        receiver.onReceiveResult(_arg0, _arg1);
                    }
                    return true;
                }
            }
            // Any other code gets Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }
    }
}
