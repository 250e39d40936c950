package com.ning.ddrjk.fragment;

import java.util.HashMap;

import reflect.TypeToken;

public final class HashMapTypeToken extends TypeToken<HashMap<String, Object>> {
}
