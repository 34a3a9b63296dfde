package com.melnera.event.login;

/** Posted on the event bus when a page needs the user to log in; type says which login. */
public class LoginEvent {
    private final int type;

    public LoginEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
