package app.network;

public final class Stream {
}
