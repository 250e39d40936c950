package com.ning.appstore;

import java.util.HashMap;

import types.TypeHolder;

public final class MapTypeTokenE extends TypeHolder<HashMap<String, Object>> {
}
