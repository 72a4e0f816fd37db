/*
 * Turns each sign-in, link, reauthentication or token request into an AuthOperation configured
 * with app, optional user and listener, and runs it through BaseAuthClient. Client construction
 * starts when the object is created: an AuthClientLoader is submitted to an executor, and its
 * future is kept for the object's lifetime. Every operation's task is wrapped so that a failure of
 * type q3.l_2 resubmits the same operation. createRequest converts a service user response into
 * the user object that link and phone sign-in operations store.
 */
package auth.internal;

import android.content.Context;

import com.google.android.gms.common.api.Status;

import f4.h2_2;
import f4.n1_2;
import f4.o1_2;
import f4.s1_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

import o4.l_2;

import o5.r_2;

import r5.f0_2;
import r5.h0_2;

import s3.s_2;

public final class AuthRequestClient extends BaseAuthClient<ApiKey> {
    private final Context context;
    /**
     * Set once in the constructor; it resolves to the loader's result, which holds the local and
     * remote clients plus module info.
     */
    private final Future<ClientResult<ApiKey>> pendingFuture;
    private final ApiKey request;

    /**
     * context and request must be assigned before createFuture runs, because it reads both;
     * pendingFuture is still null at that point, so a new loader is submitted.
     */
    AuthRequestClient(Context context, ApiKey apiKey) {
        this.context = context;
        this.request = apiKey;
        this.pendingFuture = createFuture();
    }

    /**
     * Builds a user from the app and user info. The first entry is made from userInfo with the tag
     * "firebase", followed by one entry per provider info from C0(), in list order. Example: two
     * provider infos give a list of three entries, and a null or empty C0() gives one.
     */
    static f0_2 createRequest(m5.e_2 app, o1_2 userInfo) {
        s_2.j(app);
        s_2.j(userInfo);
        List arrayList = new ArrayList();
        arrayList.add(new r5.b0_2(userInfo, "firebase"));
        List<s1_2> providerInfos = userInfo.C0();
        if (providerInfos != null && !providerInfos.isEmpty()) {
            for (int i = 0; i < providerInfos.size(); i++) {
                arrayList.add(new r5.b0_2(providerInfos.get(i)));
            }
        }
        f0_2 user = new f0_2(app, arrayList);
        // Further fields of userInfo are copied onto the new user after construction.
        user.K0(new h0_2(userInfo.A0(), userInfo.z0()));
        user.L0(userInfo.B0());
        user.J0(userInfo.D0());
        user.C0(r5.k_2.a(userInfo.E0()));
        return user;
    }

    @Override // auth.internal.BaseAuthClient
    final Future<ClientResult<ApiKey>> createFuture() {
        // Returns the held future once it is set, so later calls share one loader run instead of
        // starting another.
        Future<ClientResult<ApiKey>> future = this.pendingFuture;
        if (future != null) {
            return future;
        }
        Context context = this.context;
        ApiKey apiKey = this.request;
        AuthClientLoader authClientLoader = new AuthClientLoader(apiKey, context);
        // The loader runs on the executor obtained from n1_2.a() for h2_2.a; the future yields its
        // ClientResult.
        return n1_2.a().j(h2_2.a).submit(authClientLoader);
    }

    /**
     * Sign-in methods set app and listener but no user; the cast is needed because the builder
     * calls return the base operation type.
     */
    public final o4.i_2<o5.d_2> signInWithEmailAndPassword(m5.e_2 app, String email, String password, r5.s_2 listener) {
        ScheduleItemViewModel scheduleItemViewModel = (ScheduleItemViewModel) new ScheduleItemViewModel(email, password).withApp(app).withListener(listener);
        return wrapTask(prepare(scheduleItemViewModel), scheduleItemViewModel);
    }

    public final o4.i_2<o5.d_2> signInWithCredential(m5.e_2 app, o5.c_2 credential, String tenantId, r5.s_2 listener) {
        SignInWithCredentialOperation signInWithCredentialOperation = (SignInWithCredentialOperation) new SignInWithCredentialOperation(credential, tenantId).withApp(app).withListener(listener);
        return wrapTask(prepare(signInWithCredentialOperation), signInWithCredentialOperation);
    }

    public final o4.i_2<o5.d_2> signInWithEmailLink(m5.e_2 app, o5.e_2 emailCredential, r5.s_2 listener) {
        SignInWithEmailLinkOperation signInWithEmailLinkOperation = (SignInWithEmailLinkOperation) new SignInWithEmailLinkOperation(emailCredential).withApp(app).withListener(listener);
        return wrapTask(prepare(signInWithEmailLinkOperation), signInWithEmailLinkOperation);
    }

    /**
     * Unlike the other methods, this one goes through submit rather than prepare, and the same
     * callbacks object serves as both listener and callbacks.
     */
    public final o4.i_2<o5.t_2> getAccessToken(m5.e_2 app, r_2 user, String refreshToken, r5.v_2 callbacks) {
        GetAccessTokenOperation getAccessTokenOperation = (GetAccessTokenOperation) new GetAccessTokenOperation(refreshToken).withApp(app).withUser(user).withListener(callbacks).withCallbacks(callbacks);
        return wrapTask(submit(getAccessTokenOperation), getAccessTokenOperation);
    }

    public final o4.i_2<o5.d_2> linkWithCredential(m5.e_2 app, r_2 user, o5.c_2 credential, r5.v_2 callbacks) {
        s_2.j(app);
        s_2.j(credential);
        s_2.j(user);
        s_2.j(callbacks);
        // A credential whose i() value already appears in the user's s0() list returns the task
        // from o4.l_2.d, built around a status exception with code 17015, without contacting the
        // service.
        List<String> linkedProviders = user.s0();
        if (linkedProviders != null && linkedProviders.contains(credential.i())) {
            return l_2.d(AuthExceptions.statusException(new Status(17015)));
        }
        // Dispatches by credential type. Email credentials split on A0(): false picks
        // LinkEmailPasswordOperation and true picks LinkEmailCredentialOperation. Phone
        // credentials get LinkPhoneCredentialOperation, and any other type falls through to
        // LinkFederatedCredentialOperation.
        if (credential instanceof o5.e_2) {
            o5.e_2 emailCredential = (o5.e_2) credential;
            if (!emailCredential.A0()) {
                LinkEmailPasswordOperation linkEmailPasswordOperation = (LinkEmailPasswordOperation) new LinkEmailPasswordOperation(emailCredential).withApp(app).withUser(user).withListener(callbacks).withCallbacks(callbacks);
                return wrapTask(prepare(linkEmailPasswordOperation), linkEmailPasswordOperation);
            }
            LinkEmailCredentialOperation linkEmailCredentialOperation = (LinkEmailCredentialOperation) new LinkEmailCredentialOperation(emailCredential).withApp(app).withUser(user).withListener(callbacks).withCallbacks(callbacks);
            return wrapTask(prepare(linkEmailCredentialOperation), linkEmailCredentialOperation);
        } else if (credential instanceof o5.b0_2) {
            o5.b0_2 phoneCredential = (o5.b0_2) credential;
            LinkPhoneCredentialOperation linkPhoneCredentialOperation = (LinkPhoneCredentialOperation) new LinkPhoneCredentialOperation(phoneCredential).withApp(app).withUser(user).withListener(callbacks).withCallbacks(callbacks);
            return wrapTask(prepare(linkPhoneCredentialOperation), linkPhoneCredentialOperation);
        } else {
            s_2.j(app);
            s_2.j(credential);
            s_2.j(user);
            s_2.j(callbacks);
            LinkFederatedCredentialOperation linkFederatedCredentialOperation = (LinkFederatedCredentialOperation) new LinkFederatedCredentialOperation(credential).withApp(app).withUser(user).withListener(callbacks).withCallbacks(callbacks);
            return wrapTask(prepare(linkFederatedCredentialOperation), linkFederatedCredentialOperation);
        }
    }

    public final o4.i_2<o5.d_2> signInWithPhoneCredential(m5.e_2 app, o5.b0_2 phoneCredential, String tenantId, r5.s_2 listener) {
        SignInWithPhoneNumberOperation signInWithPhoneNumberOperation = (SignInWithPhoneNumberOperation) new SignInWithPhoneNumberOperation(phoneCredential, tenantId).withApp(app).withListener(listener);
        return wrapTask(prepare(signInWithPhoneNumberOperation), signInWithPhoneNumberOperation);
    }

    public final o4.i_2<o5.d_2> signUpWithEmailAndPassword(m5.e_2 app, String email, String password, String tenantId, r5.s_2 listener) {
        SignUpWithEmailPasswordOperation signUpWithEmailPasswordOperation = (SignUpWithEmailPasswordOperation) new SignUpWithEmailPasswordOperation(email, password, tenantId).withApp(app).withListener(listener);
        return wrapTask(prepare(signUpWithEmailPasswordOperation), signUpWithEmailPasswordOperation);
    }

    /**
     * Builds a ReauthenticateWithEmailPasswordCall from email, password and tenant id, bound to
     * the given user.
     */
    public final o4.i_2<o5.d_2> resetPassword(m5.e_2 app, r_2 user, String email, String password, String tenantId, r5.v_2 callbacks) {
        ReauthenticateWithEmailPasswordCall reauthenticateWithEmailPasswordCall = (ReauthenticateWithEmailPasswordCall) new ReauthenticateWithEmailPasswordCall(email, password, tenantId).withApp(app).withUser(user).withListener(callbacks).withCallbacks(callbacks);
        return wrapTask(prepare(reauthenticateWithEmailPasswordCall), reauthenticateWithEmailPasswordCall);
    }

    /**
     * Reauthentication variants bind the user as well as app, listener and callbacks, as the link
     * path does.
     */
    public final o4.i_2<o5.d_2> reauthenticateWithCredential(m5.e_2 app, r_2 user, o5.c_2 credential, String tenantId, r5.v_2 callbacks) {
        ReauthenticateWithCredentialCall reauthenticateWithCredentialCall = (ReauthenticateWithCredentialCall) new ReauthenticateWithCredentialCall(credential, tenantId).withApp(app).withUser(user).withListener(callbacks).withCallbacks(callbacks);
        return wrapTask(prepare(reauthenticateWithCredentialCall), reauthenticateWithCredentialCall);
    }

    public final o4.i_2<o5.d_2> reauthenticateWithEmailCredential(m5.e_2 app, r_2 user, o5.e_2 emailCredential, r5.v_2 callbacks) {
        ReauthenticateWithEmailLinkCall reauthenticateWithEmailLinkCall = (ReauthenticateWithEmailLinkCall) new ReauthenticateWithEmailLinkCall(emailCredential).withApp(app).withUser(user).withListener(callbacks).withCallbacks(callbacks);
        return wrapTask(prepare(reauthenticateWithEmailLinkCall), reauthenticateWithEmailLinkCall);
    }

    public final o4.i_2<o5.d_2> reauthenticateWithPhoneCredential(m5.e_2 app, r_2 user, o5.b0_2 phoneCredential, String tenantId, r5.v_2 callbacks) {
        ReauthenticateWithPhoneCall reauthenticateWithPhoneCall = (ReauthenticateWithPhoneCall) new ReauthenticateWithPhoneCall(phoneCredential, tenantId).withApp(app).withUser(user).withListener(callbacks).withCallbacks(callbacks);
        return wrapTask(prepare(reauthenticateWithPhoneCall), reauthenticateWithPhoneCall);
    }

    /**
     * Chains a TaskContinuation via task.k; the continuation resubmits this operation through
     * submit when task.l() is a q3.l_2 and returns the task otherwise.
     */
    private final <ResultT> o4.i_2<ResultT> wrapTask(o4.i_2<ResultT> task, ClientCall<DataBindingBase, ResultT> clientCall) {
        return task.k(new TaskContinuation(this, clientCall));
    }
}
