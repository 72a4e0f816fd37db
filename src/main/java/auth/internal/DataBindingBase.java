/*
 * Client handle; getService supplies the AuthService that each operation's call invokes.
 */
package auth.internal;

import android.os.DeadObjectException;

public interface DataBindingBase extends q3.a_2.f_2 {

    AuthService getService() throws DeadObjectException;

}
