package com.ning.appstore;

import app.reflect.TypeToken;

import java.util.HashMap;

public final class ObjectMapTypeToken extends TypeToken<HashMap<String, Object>> {}
