package com.jalrarel.translator.api.models.concise;

public class ConciseHeTransModel {
    // One element of "he"."trans"; the app reads none of its fields.
}
