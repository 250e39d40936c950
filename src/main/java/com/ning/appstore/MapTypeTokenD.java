package com.ning.appstore;

import java.util.HashMap;

import types.TypeHolder;

public final class MapTypeTokenD extends TypeHolder<HashMap<String, Object>> {
}
