"""Renames support-library classes to their AndroidX names in compiled classes, as the Android build's
jetifier does for libraries that were built against the support library (ARouter's api)."""
import os
import struct
import sys

NAMES = {
    b"android/support/v4/app/ActivityCompat": b"androidx/core/app/ActivityCompat",
    b"android/support/v4/app/ActivityOptionsCompat": b"androidx/core/app/ActivityOptionsCompat",
    b"android/support/v4/app/Fragment": b"androidx/fragment/app/Fragment",
}
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def rename(text):
    for old, new in NAMES.items():
        for end in (b";", b"$", b""):
            if end:
                text = text.replace(old + end, new + end)
            elif text == old:
                text = new
    return text


def jetify(path):
    data = open(path, "rb").read()
    if not any(old in data for old in NAMES):
        return
    out, i = [data[:10]], 10
    count = struct.unpack(">H", data[8:10])[0]
    index = 1
    while index < count:
        tag = data[i]
        if tag == 1:
            length = struct.unpack(">H", data[i + 1:i + 3])[0]
            text = rename(data[i + 3:i + 3 + length])
            out.append(bytes([1]) + struct.pack(">H", len(text)) + text)
            i += 3 + length
        else:
            size = 1 + SIZES[tag]
            out.append(data[i:i + size])
            i += size
        index += 2 if tag in (5, 6) else 1
    out.append(data[i:])
    open(path, "wb").write(b"".join(out))


for root, _, files in os.walk(sys.argv[1]):
    for name in files:
        if name.endswith(".class"):
            jetify(os.path.join(root, name))
