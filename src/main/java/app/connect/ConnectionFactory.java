/*
 * Abstract factory that subclasses gg.b_2. Its one abstract method builds an a_2 client from a
 * Context, a Looper, callbacks and further parameters.
 */
package app.connect;

import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.h1_2;

import z8.a_2;
import z8.c_2;
import z8.d_2;

public abstract class ConnectionFactory extends gg.b_2 {
    public abstract a_2 createClient(Context context, Looper looper, h1_2 c, Object p, c_2 callbacks, d_2 d);
}
