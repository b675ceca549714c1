// Stand-in for Firebase In-App Messaging's Action (what the user tapped); callers only pass it on.
package app.model;

public final class MessageAction {
}
