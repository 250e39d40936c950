package com.ning.appstore;

public final class R$menu {
}
