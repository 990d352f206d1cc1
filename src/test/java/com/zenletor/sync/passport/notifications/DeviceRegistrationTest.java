package com.zenletor.sync.passport.notifications;

import static org.junit.Assert.assertEquals;

import com.google.firebase.iid.FirebaseInstanceId;
import com.zenletor.sync.passport.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * A new push token, handed to the messaging service as Firebase hands it, registers the device for the
 * signed-in user (myAccount/myDeviceRegister), once per token and user.
 */
public class DeviceRegistrationTest extends AppTest {

    private static final String PAT = "pat.member@example.com";
    private static final String JO = "jo.single@example.com";

    private final int requestsBefore = server.requests().size();

    @Test
    public void aNewTokenRegistersTheDeviceOncePerTokenAndUser() {
        storedSession(PAT, server.signIn(PAT, PASSWORD));
        SyncPassportMessagingService service = Robolectric.setupService(SyncPassportMessagingService.class);
        String pushToken = pushToken();

        service.onNewToken(pushToken);
        waitUntil("the registration to be kept", () -> pushToken.equals(registeredToken()));
        service.onNewToken(pushToken); // the same token for the same user again
        storedSession(JO, server.signIn(JO, PASSWORD));
        service.onNewToken(pushToken);
        waitUntil("Jo's device to be registered", () -> server.deviceTokens(JO).contains(pushToken));

        assertEquals(2, registrations());
    }

    @Test
    public void aRefusedRegistrationIsSentAgainWithTheNextToken() {
        String token = server.signIn(PAT, PASSWORD);
        storedSession(PAT, token);
        SyncPassportMessagingService service = Robolectric.setupService(SyncPassportMessagingService.class);
        String pushToken = pushToken();
        service.onNewToken(pushToken);
        waitUntil("the registration to be kept", () -> pushToken.equals(registeredToken()));

        storedSession(PAT, "expired-token");
        service.onNewToken(pushToken);
        waitUntil("the refusal to clear the registration", () -> registeredToken().isEmpty());
        storedSession(PAT, token);
        service.onNewToken(pushToken);
        waitUntil("the registration to be kept again", () -> pushToken.equals(registeredToken()));

        assertEquals(3, registrations());
    }

    @Test
    public void withNoOneSignedInNothingIsRegistered() {
        SyncPassportMessagingService service = Robolectric.setupService(SyncPassportMessagingService.class);
        String pushToken = pushToken();

        service.onNewToken(pushToken);
        // then a registration, which takes as long as one for the token above would
        storedSession(PAT, server.signIn(PAT, PASSWORD));
        service.onNewToken(pushToken);
        waitUntil("the registration to be kept", () -> pushToken.equals(registeredToken()));

        assertEquals(1, registrations());
    }

    /** The token Firebase gives this install, which it also hands to onNewToken. */
    private static String pushToken() {
        return FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken();
    }

    /** The push token the app keeps as registered with the server ("" when none). */
    private static String registeredToken() {
        return preferences().getString("REGISTERED_PUSH_TOKEN", "");
    }

    /** The registrations the server received in this test (the server serves the whole class). */
    private long registrations() {
        return server.requests().stream().skip(requestsBefore).filter("POST myAccount/myDeviceRegister"::equals).count();
    }
}
