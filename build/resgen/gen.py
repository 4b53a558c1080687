#!/usr/bin/env python3
"""Generates the app's resources and resource-id holder classes from the code that reads them.

  gen.py [REPO]            (REPO defaults to the current folder; run from the repository's root)

Scans src/main/java for every resource name read through R (any package) and through the holder
classes (app.res.LayoutIds, ViewIds, ..., res.Drawables, ...), then writes:
  - the holder classes (Java, in the package the code names), only the members the code reads;
  - src/main/res: values (ids, strings, colours, dimens, styles, arrays, attrs, public ids),
    placeholder drawables / mipmaps / raw / anims / menus / layouts / the navigation graph (xml).
  - view-binding layouts (step 2) from app/ui/binding and the other binding classes.
Every file it writes starts with MARK; on each run it deletes its old files first. A name already
defined in a res file without MARK (written by hand) is skipped, so nothing is defined twice.
"""
import os, re, sys, struct, zlib, hashlib, json

REPO = sys.argv[1] if len(sys.argv) > 1 else '.'
os.makedirs('target/resgen', exist_ok=True)
SRC = os.path.join(REPO, 'src/main/java')
RES = os.path.join(REPO, 'src/main/res')
APP_R = 'com.jalratix.fangyouquan.R'
MARK = 'generated from the names the code reads'
XML_MARK = '<!-- Placeholder %s. -->' % MARK

# ---------------------------------------------------------------------------------------------
# Reading the sources


JAVA_MARK_START = '// Resource ids under the names the code reads'
JAVA_MARK = JAVA_MARK_START + ' (generated).'


def strip_comments(text):
    """Blanks out comments, keeping string literals and line numbers."""
    out, i, n = [], 0, len(text)
    while i < n:
        c = text[i]
        if text.startswith('"""', i):
            j = text.find('"""', i + 3)
            j = n if j < 0 else j + 3
            out.append(text[i:j]); i = j
        elif c == '"' or c == "'":
            j = i + 1
            while j < n and text[j] != c and text[j] != '\n':
                j += 2 if text[j] == '\\' else 1
            out.append(text[i:j + 1]); i = j + 1
        elif text.startswith('//', i):
            j = text.find('\n', i)
            j = n if j < 0 else j
            i = j
        elif text.startswith('/*', i):
            j = text.find('*/', i + 2)
            j = n if j < 0 else j + 2
            out.append('\n' * text.count('\n', i, j)); i = j
        else:
            out.append(c); i += 1
    return ''.join(out)


def read_sources():
    files = {}
    for root, _, names in os.walk(SRC):
        for f in names:
            if f.endswith(('.kt', '.java')):
                p = os.path.join(root, f)
                text = open(p, encoding='utf-8', errors='replace').read()
                if '\n' + JAVA_MARK_START in text:
                    continue                # a holder this script wrote: not code that reads names
                cut = text.find('\n    ' + JAVA_MARK_START)
                if cut >= 0:                # a first-commit holder: only its own part is code
                    text = text[:cut] + '\n}\n'
                files[os.path.relpath(p, SRC)] = strip_comments(text)
    return files


SOURCES = read_sources()
HOLDER_PKGS = ('app.res', 'res', 'resources', 'resource', 'app.update')


# Holder classes written in the first commit: only the members they lack are added to them.
EXISTING_HOLDERS = {'app.res.ResourceIdMapF': 'drawable', 'app.res.ResourceIdMapM': 'string'}


def declared_classes():
    have = set()
    for rel, text in SOURCES.items():
        if rel.endswith('.java') and rel[:-5].replace('/', '.') not in EXISTING_HOLDERS and \
                JAVA_MARK_START in open(os.path.join(SRC, rel), encoding='utf-8').read(300):
            continue
        m = re.search(r'^\s*package\s+([\w.]+)', text, re.M)
        pkg = m.group(1) if m else ''
        have.add(pkg + '.' + os.path.splitext(os.path.basename(rel))[0])
        for c in re.findall(r'\b(?:class|interface|object)\s+(\w+)', text):
            have.add(pkg + '.' + c)
    return have


DECLARED = declared_classes()
# A holder that stands for a first-commit class under another name is pointed at it instead.
JOINED = {'res.ResourceIdSet': 'app.res.ResourceIdSetK', 'app.res.RawIds': 'app.res.ResourceIdSetL'}

# Resource type of each holder, by its simple name.
HOLDER_TYPE = {
    'ViewIds': 'id', 'UpgradeViewIds': 'id',
    'LayoutIds': 'layout', 'UpgradeLayoutIds': 'layout',
    'MenuRes': 'menu', 'AnimRes': 'anim', 'AttrIds': 'attr',
    'DrawableIds': 'drawable', 'Drawables': 'drawable', 'AppDrawables': 'drawable', 'ImageRes': 'drawable',
    'NoticeTagBackgrounds': 'drawable', 'Backgrounds': 'drawable', 'ResourceIds': 'drawable',
    'ResourceIdMap': 'drawable',
    'StringIds': 'string', 'Strings': 'string', 'StringRes': 'string', 'TextRes': 'string', 'ItemRes': 'string',
    'DimenRes': 'dimen',
    'ColorRes': 'color', 'AppColors': 'color', 'Colors': 'color', 'SpanRes': 'color',
    'StyleIds': 'style', 'Styles': 'style', 'ThemeIds': 'style', 'ThemeRes': 'style', 'StyleRes': 'style',
    'DialogTheme': 'style', 'DialogStyles': 'style', 'UpgradeThemeIds': 'style',
    'StyleableIds': 'styleable', 'Styleable': 'styleable',
}
# Members whose type differs from their holder's, decided from their callers.
MEMBER_TYPE = {
    ('res.ResourceIdMap', m): 'string' for m in
    ('updateNotice', 'updateSuccess', 'scanResultTitle', 'statusHint', 'confirmTitle', 'scanTitle', 'openCameraError')
}
# ResourceIdMapF members read without their run prefix: the plain uppercase run.
# One view read under two names: the image row's delete button (CreateComplaint reads R.id.iv_delete,
# CreateLeaveMsg ViewIds.deleteImage).
# The hot rules' 7天 / 30天 radios: XFSearchFragment reads R.id.rb_seven_days / rb_thirty_days, RadioListBinding finds them
# as ViewIds.radio_list_button_1 / _2 and HotSearchViewHolder checks them as ViewIds.ad / Zc.
ID_ALIASES = {('app.res.ViewIds', 'deleteImage'): APP_R + '.id.iv_delete',
              ('app.res.ViewIds', 'radio_list_button_1'): APP_R + '.id.rb_seven_days', ('app.res.ViewIds', 'ad'): APP_R + '.id.rb_seven_days',
              ('app.res.ViewIds', 'radio_list_button_2'): APP_R + '.id.rb_thirty_days', ('app.res.ViewIds', 'Zc'): APP_R + '.id.rb_thirty_days'}
SLOT_ALIASES = {'J0': 'slotUpperJ0', 'K0': 'slotUpperK0', 'L0': 'slotUpperL0', 'M0': 'slotUpperM0',
                'slotT': 'slotUpperT', 'slotD': 'slotUpperD'}
# Numeric ids of the first-commit holders: (class, member) -> (type, resource name).
NUMERIC_TYPES = {'app.res.ResourceIdMapF': 'drawable', 'app.res.ResourceIdMapM': 'string',
                 'app.res.ResourceIdSetB': 'array', 'app.res.ResourceIdSetJ': 'mipmap',
                 'app.res.ResourceIdSetK': 'xml', 'app.res.ResourceIdSetL': 'raw'}
# Resource names the code reads through R that stand for a numbered slot.
NUMERIC_NAMES = {
    ('app.res.ResourceIdSetB', 'anchorId'): 'anchorId',          # R.array.anchorId, the track tabs
    ('app.res.ResourceIdSetJ', 'anchorId'): 'ic_launcher',       # the update notification's icon
    ('app.res.ResourceIdSetK', 'anchorId'): 'nav_jump',          # JumpActivity's navigation graph
    ('app.res.ResourceIdSetL', 'anchorId'): 'avchat_ring',       # the call sound
    ('app.res.ResourceIdMapF', 'slotUpperH'): 'shape_slot_upper_h',
    ('app.res.ResourceIdMapF', 'slotLowerG1'): 'slot_lower_g1',
    ('app.res.ResourceIdMapF', 'slotLowerH1'): 'slot_lower_h1',
    ('app.res.ResourceIdMapF', 'slotUpperY0'): 'slot_upper_y_0',
    ('app.res.ResourceIdMapF', 'slotUpperZ0'): 'slot_upper_z_0',
    ('app.res.ResourceIdMapF', 'slotUpperB2'): 'slot_upper_b_2',
    ('app.res.ResourceIdMapF', 'slotUpperC2'): 'slot_upper_c_2',
}
# Type ids the numbers above imply (aapt puts every other type in the gaps).
TYPE_IDS = {'array': 0x03, 'drawable': 0x08, 'mipmap': 0x0f, 'xml': 0x10, 'raw': 0x12, 'string': 0x13}
FILE_TYPES = ('layout', 'drawable', 'menu', 'anim', 'mipmap', 'raw', 'xml')
R_TYPES = ('id', 'layout', 'string', 'drawable', 'color', 'dimen', 'style', 'styleable', 'menu', 'anim',
           'array', 'xml', 'raw', 'mipmap', 'attr', 'navigation', 'bool', 'integer')


def snake(name):
    s = re.sub(r'([a-z0-9])([A-Z])', r'\1_\2', name)
    s = re.sub(r'([A-Z])([A-Z][a-z])', r'\1_\2', s)
    return s.lower()


def binding_layout_name(cls):
    m = re.match(r'(\w+?)Binding(\d*)$', cls)
    return snake(m.group(1)) + m.group(2) if m else snake(cls)


class Uses:
    """Every resource the code reads: (type, name) -> list of (file, line text)."""

    def __init__(self):
        self.refs = {}
        self.holders = {}   # holder fq -> {member: set of files}

    def add(self, rtype, name, rel, line):
        self.refs.setdefault((rtype, name), []).append((rel, line))


def scan():
    uses = Uses()
    for rel, text in sorted(SOURCES.items()):
        lines = text.split('\n')
        imports = dict((m.group(2), m.group(1) + '.' + m.group(2)) for m in
                       re.finditer(r'^\s*import\s+([\w.]+)\.(\w+)\s*;?\s*$', text, re.M))
        body = re.sub(r'^\s*(import|package)\s.*$', '', text, flags=re.M)
        blines = body.split('\n')
        holder_imports = {simple: fq for simple, fq in imports.items()
                          if fq.rsplit('.', 1)[0] in HOLDER_PKGS and simple != 'R'
                          and (fq not in DECLARED or fq in EXISTING_HOLDERS)}
        for no, line in enumerate(blines):
            for m in re.finditer(r'(?<![\w.])((?:[a-z]\w*\.)*)R\.([a-z]+)\.([A-Za-z_]\w*)', line):
                if m.group(1) == 'android.' or m.group(2) not in R_TYPES:
                    continue
                uses.add(m.group(2), m.group(3), rel, '\n'.join(lines[max(0, no - 3):no + 4]))
            # import app.res.R.drawable / R.style: then drawable.x / style.x
            for short in ('drawable', 'style', 'id', 'layout', 'string'):
                if imports.get(short, '').endswith('.R.' + short):
                    for m in re.finditer(r'(?<![\w.])%s\.([A-Za-z_]\w*)' % short, line):
                        uses.add(short, m.group(1), rel, line)
            for simple, fq in holder_imports.items():
                for m in re.finditer(r'(?<![\w.])%s\.([A-Za-z_]\w*)' % simple, line):
                    uses.holders.setdefault(fq, {}).setdefault(m.group(1), []).append(
                        (rel, '\n'.join(lines[max(0, no - 3):no + 4])))
            for m in re.finditer(r'(?<![\w.])((?:app\.)?res(?:ources?)?|app\.update)\.([A-Z]\w*)\.([A-Za-z_]\w*)', line):
                fq = m.group(1) + '.' + m.group(2)
                if m.group(2) != 'R' and (fq not in DECLARED or fq in EXISTING_HOLDERS):
                    uses.holders.setdefault(fq, {}).setdefault(m.group(3), []).append((rel, line))
    return uses


# ---------------------------------------------------------------------------------------------
# Resources defined by others


def foreign_resources():
    """(type, name) of everything defined in src/main/res by files this script did not write."""
    have = set()
    if not os.path.isdir(RES):
        return have
    for folder in os.listdir(RES):
        base = folder.split('-')[0]
        for f in os.listdir(os.path.join(RES, folder)):
            p = os.path.join(RES, folder, f)
            text = open(p, encoding='utf-8', errors='replace').read() if f.endswith('.xml') else ''
            if MARK in text:
                continue
            if base != 'values':
                have.add((base, f.split('.')[0]))
                for m in re.finditer(r'@\+id/(\w+)', text):
                    have.add(('id', m.group(1)))
                continue
            for m in re.finditer(r'<(string|color|dimen|style|bool|integer|drawable|declare-styleable|attr|'
                                 r'string-array|integer-array|array|plurals|item)\b([^>]*)>', text):
                attrs = dict(re.findall(r'(\w+)="([^"]*)"', m.group(2)))
                if 'name' not in attrs:
                    continue
                t = m.group(1)
                t = {'string-array': 'array', 'integer-array': 'array', 'declare-styleable': 'styleable',
                     'item': attrs.get('type')}.get(t, t)
                if t:
                    have.add((t, attrs['name'].replace('.', '_')))
    return have


# ---------------------------------------------------------------------------------------------
# Deciding names


def numeric_members():
    """{(fq, member): value} for the first-commit classes with numbers."""
    out = {}
    for fq in NUMERIC_TYPES:
        path = os.path.join(SRC, *fq.split('.')) + '.java'
        for m in re.finditer(r'public static final int (\w+) = (\d+);', open(path, encoding='utf-8').read()):
            out[(fq, m.group(1))] = int(m.group(2))
    return out


def binding_files():
    """{class fq: (rel path, text)} of every view-binding class (implements a_2 / ViewBinding)."""
    out = {}
    for rel, text in SOURCES.items():
        if re.search(r'\bimplements\s+(a_2|ViewBinding)\b', text):
            m = re.search(r'^\s*package\s+([\w.]+)', text, re.M)
            cls = os.path.splitext(os.path.basename(rel))[0]
            out[(m.group(1) if m else '') + '.' + cls] = (rel, text)
    return out


BINDINGS = binding_files()


def layout_of_binding(text):
    m = re.search(r'inflate\(\s*(LayoutIds|R\.layout)\.(\w+)', text)
    return (m.group(1), m.group(2)) if m else None


def plan(uses):
    """Returns ({(type, resname): info}, {holder fq: {member: (type, resname or expr)}})."""
    numeric = numeric_members()
    res = {}

    def want(rtype, name, ctx=()):
        info = res.setdefault((rtype, name), {'ctx': [], 'public': None})
        info['ctx'].extend(ctx)
        return info

    # Layout names for obfuscated layout members: from the one binding class that inflates them.
    by_member = {}
    for fq, (rel, text) in BINDINGS.items():
        lay = layout_of_binding(text)
        if lay:
            by_member.setdefault(lay, []).append(fq.rsplit('.', 1)[1])
    layout_name = {}
    for (kind, member), classes in by_member.items():
        if re.match(r'^[A-Za-z]{1,2}\d*$', member) and len(classes) == 1:
            layout_name[member] = binding_layout_name(classes[0])
    # Layout members that differ only in spelling (cardItem, card_item) stay different layouts: the
    # lower-case name keeps the file, the other takes its binding's name.
    layout_members = {name for (rtype, name) in uses.refs if rtype == 'layout'}
    layout_members |= set(uses.holders.get('app.res.LayoutIds', {}))
    claimed = {m: m for m in layout_members if re.match(r'^[a-z0-9_]+$', m)}
    for m in sorted(layout_members - set(claimed)):
        name = layout_name.get(m) or snake(m)
        if name in claimed and claimed[name] != m:
            classes = by_member.get(('LayoutIds', m)) or by_member.get(('R.layout', m)) or []
            name = binding_layout_name(sorted(classes)[0]) if classes else name
            while name in claimed:
                name += '_2'
        claimed[name] = m
        layout_name[m] = name

    def file_name(rtype, member):
        if rtype == 'layout' and member in layout_name:
            return layout_name[member]
        return snake(member)

    # Names read through R.
    aliases = {}
    for (rtype, name), ctx in uses.refs.items():
        if rtype in FILE_TYPES and not re.match(r'^[a-z0-9_]+$', name):
            target = file_name(rtype, name)
            aliases[(rtype, name)] = target
            want(rtype, target, ctx)
        else:
            want(rtype, name, ctx)
    for (rtype, name), target in aliases.items():
        want(rtype, name)['alias'] = target

    holders = {}
    for fq, members in sorted(uses.holders.items()):
        if fq in JOINED:
            continue
        simple = fq.rsplit('.', 1)[1]
        out = holders.setdefault(fq, {})
        for member, ctx in sorted(members.items()):
            if (fq, member) in numeric:
                continue
            if fq == 'app.res.ResourceIdMapF' and member in SLOT_ALIASES:
                out[member] = ('alias', SLOT_ALIASES[member])
                continue
            if (fq, member) in ID_ALIASES:
                out[member] = ('alias', ID_ALIASES[(fq, member)])
                continue
            rtype = MEMBER_TYPE.get((fq, member)) or EXISTING_HOLDERS.get(fq) or HOLDER_TYPE[simple]
            if rtype == 'styleable':
                out[member] = ('styleable', member)
                want('styleable', member, ctx)
                continue
            name = file_name(rtype, member) if rtype in FILE_TYPES else member
            out[member] = (rtype, name)
            want(rtype, name, ctx)

    # Numbers the code reads keep their values.
    used_numeric = set()
    for fq, members in uses.holders.items():
        for member in members:
            if (fq, member) in numeric:
                used_numeric.add((fq, member))
            if fq == 'app.res.ResourceIdMapF' and member in SLOT_ALIASES:
                used_numeric.add((fq, SLOT_ALIASES[member]))
    for fq, target in JOINED.items():
        if fq in uses.holders:
            used_numeric.add((target, 'anchorId'))
    for key in NUMERIC_NAMES:
        used_numeric.add(key)
    for fq, member in sorted(used_numeric):
        if (fq, member) not in numeric:  # now read through R (no number left in the code)
            continue
        rtype = NUMERIC_TYPES[fq]
        name = NUMERIC_NAMES.get((fq, member)) or snake(member)
        want(rtype, name)['public'] = numeric[(fq, member)]
        for ctx in uses.holders.get(fq, {}).get(member, []):
            res[(rtype, name)]['ctx'].append(ctx)
    layout_of = {}
    for member, (rtype, name) in holders.get('app.res.LayoutIds', {}).items():
        layout_of[('LayoutIds', member)] = name
    for (rtype, name), info in res.items():
        if rtype == 'layout':
            layout_of[('R.layout', name)] = info.get('alias', name)
    return res, holders, layout_of


# ---------------------------------------------------------------------------------------------
# Binding layouts

sys.path.insert(0, os.path.dirname(os.path.abspath(__file__)))
from bindparse import parse as parse_binding  # noqa: E402

# A class read as the first may also be given the second (the more specific view).
SUBCLASS = {
    'androidx.appcompat.widget.AppCompatTextView': 'android.widget.TextView',
    'android.widget.EditText': 'android.widget.TextView', 'android.widget.Button': 'android.widget.TextView',
    'androidx.appcompat.widget.AppCompatEditText': 'android.widget.EditText',
    'androidx.appcompat.widget.AppCompatButton': 'android.widget.Button',
    'androidx.appcompat.widget.AppCompatImageView': 'android.widget.ImageView',
    'android.widget.CheckBox': 'android.widget.CompoundButton',
    'android.widget.RadioButton': 'android.widget.CompoundButton',
    'androidx.appcompat.widget.AppCompatCheckBox': 'android.widget.CheckBox',
    'androidx.appcompat.widget.AppCompatRadioButton': 'android.widget.RadioButton',
    'com.google.android.material.radiobutton.MaterialRadioButton': 'androidx.appcompat.widget.AppCompatRadioButton',
    'com.google.android.material.appbar.MaterialToolbar': 'androidx.appcompat.widget.Toolbar',
    'com.google.android.material.card.MaterialCardView': 'androidx.cardview.widget.CardView',
    'androidx.cardview.widget.CardView': 'android.widget.FrameLayout',
    'androidx.core.widget.NestedScrollView': 'android.widget.FrameLayout',
    'android.widget.ImageView': 'android.view.View', 'android.widget.TextView': 'android.view.View',
    'android.widget.FrameLayout': 'android.view.ViewGroup', 'android.widget.LinearLayout': 'android.view.ViewGroup',
    'androidx.constraintlayout.widget.ConstraintLayout': 'android.view.ViewGroup',
    'androidx.coordinatorlayout.widget.CoordinatorLayout': 'android.view.ViewGroup',
    'android.widget.RelativeLayout': 'android.view.ViewGroup', 'android.view.ViewGroup': 'android.view.View',
}
FRAMEWORK = ('android.widget.', 'android.view.', 'android.webkit.')
HELPERS = ('androidx.constraintlayout.widget.Guideline', 'androidx.constraintlayout.widget.Barrier',
           'androidx.constraintlayout.widget.Group', 'androidx.constraintlayout.helper.widget.Flow')
SCROLLS = ('androidx.core.widget.NestedScrollView', 'android.widget.ScrollView', 'android.widget.HorizontalScrollView')
LEAF_ROOTS = ('TextView', 'EditText', 'RecyclerView', 'ImageView', 'Button')
conflicts = []


def ancestors(t):
    out = [t]
    while t in SUBCLASS:
        t = SUBCLASS[t]
        out.append(t)
    return out


def narrower(a, b, what):
    if a is None or a == b:
        return b
    if b in ancestors(a) or b == 'android.view.View':
        return a
    if a in ancestors(b) or a == 'android.view.View':
        return b
    conflicts.append('%s: %s vs %s' % (what, a, b))
    return a


def binding_layouts(layout_of):
    """{layout name: {'root': type, 'children': [child], 'bindings': [class]}} for every binding class."""
    parsed = {}
    for fq, (rel, _) in sorted(BINDINGS.items()):
        parsed[fq] = parse_binding(SOURCES[rel])
    names = {}
    taken = set(layout_of.values())
    for fq, info in sorted(parsed.items()):
        if info['layout']:
            kind, member = info['layout']
            names[fq] = layout_of.get((kind, member)) or snake(member)
    for fq, info in sorted(parsed.items()):
        if not info['layout']:
            name = binding_layout_name(fq.rsplit('.', 1)[1])
            while name in taken or name in names.values():
                name += '_view'
            names[fq] = name
    by_simple = {fq.rsplit('.', 1)[1]: fq for fq in parsed}
    layouts = {}
    for fq, info in sorted(parsed.items()):
        lay = layouts.setdefault(names[fq], {'root': None, 'children': [], 'bindings': []})
        lay['bindings'].append(fq)
        lay['root'] = narrower(lay['root'], info['root'], '%s root' % names[fq])
        for c in info['children']:
            c = dict(c)
            if c.get('include'):
                target = by_simple.get(c['include'])
                c['include'] = names.get(target) if target else None
                if not c['include']:
                    conflicts.append('%s: no binding %s for include %s' % (names[fq], c.get('include'), c['id']))
            old = next((o for o in lay['children'] if o['id'] == c['id']), None)
            if old is None:
                lay['children'].append(c)
            elif c.get('include') or old.get('include'):
                if c.get('include') != old.get('include'):
                    conflicts.append('%s/%s: include %s vs %s' % (names[fq], c['id'], old.get('include'), c.get('include')))
            else:
                old['type'] = narrower(old['type'], c['type'], '%s/%s' % (names[fq], c['id']))
    return layouts, names


def tag(t):
    for prefix in FRAMEWORK:
        if t.startswith(prefix) and t.count('.') == 2:
            return t[len(prefix):]
    return t


def layout_xml(name, lay):
    root = lay['root']
    rtag = tag(root)
    item = re.search(r'item|row|cell|label|card|text|header|bar|tab|button|chip|empty|error|loading', name)
    attrs = ['xmlns:android="http://schemas.android.com/apk/res/android"',
             'xmlns:app="http://schemas.android.com/apk/res-auto"',
             'android:layout_width="match_parent"',
             'android:layout_height="%s"' % ('wrap_content' if item else 'match_parent')]
    if rtag.endswith('LinearLayout') or rtag.endswith('LinearLayoutCompat'):
        attrs.append('android:orientation="vertical"')
    if rtag.endswith('RecyclerView'):
        attrs.append('app:layoutManager="androidx.recyclerview.widget.LinearLayoutManager"')
    children = lay['children']
    if children and rtag.rsplit('.', 1)[-1] in LEAF_ROOTS:
        conflicts.append('%s: root %s cannot hold %d children' % (name, root, len(children)))
        children = []
    wrap = root in SCROLLS and children
    parent = 'android.widget.LinearLayout' if wrap else root
    ind = '        ' if wrap else '    '
    body, prev = [], None
    for c in children:
        a = ['android:id="@+id/%s"' % c['id']]
        helper = c.get('type') in HELPERS
        if helper:
            a += ['android:layout_width="wrap_content"', 'android:layout_height="wrap_content"']
            if c['type'].endswith('Guideline'):
                a += ['android:orientation="horizontal"', 'app:layout_constraintGuide_begin="0dp"']
            if c['type'].endswith('Barrier'):
                a += ['app:barrierDirection="bottom"']
        else:
            if (c.get('type') or '').endswith('RecyclerView'):
                # Lists the code gives no layout manager of its own get a vertical one here.
                a += ['app:layoutManager="androidx.recyclerview.widget.LinearLayoutManager"']
            image = re.search(r'Image|PhotoView|Lottie', c.get('type') or '')
            a += ['android:layout_width="%s"' % ('wrap_content' if image else 'match_parent'),
                  'android:layout_height="wrap_content"']
            if parent == 'androidx.constraintlayout.widget.ConstraintLayout':
                a += ['app:layout_constraintStart_toStartOf="parent"',
                      'app:layout_constraintTop_toBottomOf="@id/%s"' % prev if prev else
                      'app:layout_constraintTop_toTopOf="parent"']
            elif parent == 'android.widget.RelativeLayout' and prev:
                a += ['android:layout_below="@id/%s"' % prev]
            prev = c['id']
        if c.get('include'):
            body.append('%s<include\n%s    %s\n%s    layout="@layout/%s" />' % (
                ind, ind, ('\n%s    ' % ind).join(a), ind, c['include']))
        elif (c.get('type') or '').endswith('TextInputLayout'):
            # A TextInputLayout holds its EditText: the code reads getEditText().
            body.append('%s<%s\n%s    %s>\n%s    <com.google.android.material.textfield.TextInputEditText\n'
                        '%s        android:layout_width="match_parent"\n%s        android:layout_height="wrap_content" />\n%s</%s>'
                        % (ind, tag(c['type']), ind, ('\n%s    ' % ind).join(a), ind, ind, ind, ind, tag(c['type'])))
        else:
            body.append('%s<%s\n%s    %s />' % (ind, tag(c['type']), ind, ('\n%s    ' % ind).join(a)))
    if wrap:
        body = ['    <LinearLayout\n        android:layout_width="match_parent"\n'
                '        android:layout_height="wrap_content"\n        android:orientation="vertical">'] + body + \
               ['    </LinearLayout>']
    bindings = ', '.join(b.rsplit('.', 1)[1] for b in lay['bindings'])
    head = '<!-- Bound by %s. -->\n' % bindings
    if not body:
        return xml_file(head + '<%s\n    %s />\n' % (rtag, '\n    '.join(attrs)))
    return xml_file(head + '<%s\n    %s>\n\n%s\n\n</%s>\n' % (rtag, '\n    '.join(attrs), '\n\n'.join(body), rtag))


def check_foreign_layout(name, lay):
    path = os.path.join(RES, 'layout', name + '.xml')
    if not os.path.exists(path):
        return ['%s: layout defined elsewhere (not a file in layout/)' % name]
    text = open(path, encoding='utf-8', errors='replace').read()
    problems = []
    for c in lay['children']:
        m = re.search(r'<([\w.]+)(?:(?!/?>).)*?android:id="@\+?id/%s"' % re.escape(c['id']), text, re.S)
        if not m:
            problems.append('%s: no view with id %s' % (name, c['id']))
        elif not c.get('include') and m.group(1) not in (c['type'], tag(c['type'])):
            problems.append('%s: %s is %s, binding reads %s' % (name, c['id'], m.group(1), c['type']))
    return problems


# ---------------------------------------------------------------------------------------------
# Writing


written = []


def write(path, text):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w', encoding='utf-8') as f:
        f.write(text)
    written.append(os.path.relpath(path, REPO))


def write_bytes(path, data):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'wb') as f:
        f.write(data)
    written.append(os.path.relpath(path, REPO))


def clean_old():
    """Deletes the files an earlier run wrote (they carry MARK; binary ones are listed)."""
    listing = 'target/resgen/generated-binary.txt'
    old = set(open(listing).read().split()) if os.path.exists(listing) else set()
    for folder in os.listdir(RES) if os.path.isdir(RES) else []:
        for f in os.listdir(os.path.join(RES, folder)):
            p = os.path.join(RES, folder, f)
            rel = os.path.relpath(p, REPO)
            if f.endswith('.xml'):
                if MARK in open(p, encoding='utf-8', errors='replace').read(300):
                    os.remove(p)
            elif rel in old:
                os.remove(p)
    for folder in os.listdir(RES) if os.path.isdir(RES) else []:
        d = os.path.join(RES, folder)
        if os.path.isdir(d) and not os.listdir(d):
            os.rmdir(d)


def esc(s):
    return s.replace('&', '&amp;').replace('<', '&lt;').replace('>', '&gt;')


# Colours that tell things and a control's states apart.
PALETTE = ['#FF1E88E5', '#FF43A047', '#FFFB8C00', '#FF8E24AA', '#FF00ACC1', '#FF6D4C41', '#FF3949AB',
           '#FFC0CA33', '#FFD81B60', '#FF00897B', '#FF5E35B1', '#FF7CB342']


def colour_for(name):
    n = name.lower()
    rules = [(r'disabled|disable|unable|grey_light', '#FFE0E0E0'),
             (r'unchecked|unselect|normal|inactive|_off|idle|uncertified|none', '#FFBDBDBD'),
             (r'selected|checked|active|enabled|enable|_on\b|highlight|accent|certified|playing', '#FFE53935'),
             (r'error|fail|poor|sold_?out', '#FFB71C1C'),
             (r'success|sending|for_?sale|pending', '#FF43A047'),
             (r'placeholder|fallback|default|empty|avatar|head', '#FFCFD8DC'),
             (r'divider|line|split', '#FFE0E0E0'),
             (r'mask|transparent|shadow', '#80000000'),
             (r'secondary|hint|gray|grey|sub', '#FF999999'),
             (r'text|primary|title|font', '#FF333333'),
             (r'white', '#FFFFFFFF'), (r'black', '#FF000000'), (r'red', '#FFE53935'),
             (r'green', '#FF43A047'), (r'blue', '#FF1E88E5'), (r'window|dialog', '#FFF5F5F5')]
    for pattern, colour in rules:
        if re.search(pattern, n):
            return colour
    return PALETTE[int(hashlib.md5(name.encode()).hexdigest(), 16) % len(PALETTE)]


def png(width, height, rgba):
    """A tiny solid PNG."""
    raw = b''.join(b'\x00' + bytes(rgba) * width for _ in range(height))

    def chunk(kind, data):
        c = struct.pack('>I', len(data)) + kind + data
        return c + struct.pack('>I', zlib.crc32(kind + data) & 0xffffffff)
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', width, height, 8, 6, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(raw)) + chunk(b'IEND', b''))


def rgba(colour):
    h = colour.lstrip('#')
    a, r, g, b = (int(h[i:i + 2], 16) for i in (0, 2, 4, 6))
    return (r, g, b, a)


def wav():
    """A tenth of a second of silence, 8 kHz mono 8-bit."""
    data = b'\x80' * 800
    return (b'RIFF' + struct.pack('<I', 36 + len(data)) + b'WAVEfmt ' + struct.pack('<IHHIIHH', 16, 1, 1, 8000, 8000, 1, 8)
            + b'data' + struct.pack('<I', len(data)) + data)


def needs_bitmap(ctx):
    return any(re.search(r'decodeResource|fromResource\(|toBitmap|setLargeIcon', text) for _, text in ctx)


def needs_animation(ctx):
    return any('AnimationDrawable' in SOURCES.get(rel, '') and re.search(r'anim|playing', text, re.I)
               for rel, text in ctx)


def drawable_xml(name, ctx):
    colour = colour_for(name)
    n = name.lower()
    if needs_animation(ctx) and re.search(r'anim|playing', n):
        frames = ''.join('    <item android:duration="300">\n        <shape android:shape="rectangle">\n'
                         '            <size android:width="24dp" android:height="24dp" />\n'
                         '            <solid android:color="%s" />\n        </shape>\n    </item>\n' % c
                         for c in (colour, '#FFBDBDBD'))
        return ('<animation-list xmlns:android="http://schemas.android.com/apk/res/android" '
                'android:oneshot="false">\n%s</animation-list>\n' % frames)
    if re.search(r'divider|line|split', n):
        size = '<size android:width="1dp" android:height="1dp" />'
    elif re.search(r'cover|poster|banner|image|img|photo|picture|thumb|startpage|room|media|placeholder', n):
        size = '<size android:width="48dp" android:height="48dp" />'
    else:
        size = '<size android:width="24dp" android:height="24dp" />'
    shape = 'oval' if re.search(r'dot|circle|avatar|head|marker|location', n) else 'rectangle'
    corners = '\n    <corners android:radius="4dp" />' if re.search(r'bg|background|tag|button|btn|tab', n) else ''
    return ('<shape xmlns:android="http://schemas.android.com/apk/res/android" android:shape="%s">\n'
            '    %s\n    <solid android:color="%s" />%s\n</shape>\n' % (shape, size, colour, corners))


def format_args(name, ctx):
    """How many arguments the code passes along with the string (getString(id, a, b))."""
    most = 0
    for _, text in ctx:
        for m in re.finditer(r'(?:getString|format|String|b|a)\(\s*(?:[\w.]+\.)?%s\s*,' % re.escape(name), text):
            depth, count, i = 1, 1, m.end()
            while i < len(text) and depth:
                c = text[i]
                if c in '([{':
                    depth += 1
                elif c in ')]}':
                    depth -= 1
                elif c == ',' and depth == 1:
                    count += 1
                i += 1
            if re.search(r'getString\(', m.group(0)):
                most = max(most, count)
    return most


# Short texts that the name itself implies.
IMPLIED = {'confirm': '确定', 'cancel': '取消', 'search': '搜索', 'ok': '确定', 'app_name': None,
           'copySuccess': '复制成功', 'saveSuccess': '保存成功', 'submit_succeed': '提交成功',
           'uploadSuccess': '上传成功', 'addSuccess': '添加成功', 'hangUp': '挂断', 'calling': '呼叫中',
           'collectSuccess': '收藏成功', 'revokeSuccess': '撤回成功', 'revokeFailed': '撤回失败'}


def string_text(name, ctx):
    text = IMPLIED.get(name, name)
    args = format_args(name, ctx)
    if args:
        text += ' ' + ' '.join('%%%d$s' % (i + 1) for i in range(args))
    return esc(text).replace("'", "\\'").replace('"', '\\"')


def dimen_value(name):
    n = name.lower()
    for pattern, value in [(r'inset|offset|margin|left', '16dp'), (r'timeline', '32dp'), (r'divider|line', '1dp'),
                           (r'height', '48dp'), (r'width', '16dp'), (r'spac|gap|padding|space', '8dp'),
                           (r'size', '40dp')]:
        if re.search(pattern, n):
            return value
    return '8dp'


def style_parent(name, ctx):
    lines = ' '.join(text for _, text in ctx)
    n = name.lower()
    if 'animationStyle' in lines or re.search(r'anim', n):
        return None
    if re.search(r'BottomSheet', lines) or re.search(r'sheet|^sharedialog$', n):
        return 'Theme.Design.Light.BottomSheetDialog'
    if re.search(r'matisse', n):
        return 'Theme.AppCompat.Light.NoActionBar'
    if re.search(r'theme|dialog', n) or re.search(r'setStyle\(', lines) or re.search(r'Dialog\w*\(\s*\w+\s*,\s*[\w.]*%s\b' % re.escape(name), lines):
        return 'Theme.AppCompat.Light.Dialog.Alert' if re.search(r'AlertDialog', lines) else 'Theme.AppCompat.Light.Dialog'
    return 'TextAppearance.AppCompat'


def menu_items(name, ctx, ids):
    """The item ids the code that inflates this menu handles."""
    items = []

    def add(i):
        if i not in items and ('id', i) in ids:
            items.append(i)
    for rel in sorted({rel for rel, _ in ctx}):
        text = SOURCES[rel]
        for m in re.finditer(r'findItem\(\s*(?:ViewIds|R\.id)\.(\w+)', text):
            add(m.group(1))
        for line in text.split('\n'):
            if re.search(r'itemId|getItemId', line):
                for m in re.finditer(r'(?:ViewIds|R\.id)\.(\w+)', line):
                    add(m.group(1))
        for m in re.finditer(r'(?:when|switch)\s*\(\s*[\w.?]*(?:itemId|getItemId\(\))\s*\)\s*\{', text):
            depth, i = 1, m.end()
            while i < len(text) and depth:
                depth += {'{': 1, '}': -1}.get(text[i], 0)
                i += 1
            for label in re.finditer(r'(?:ViewIds|R\.id)\.(\w+)\s*(?:->|,|:)', text[m.end():i]):
                add(label.group(1))
    return items


def xml_file(body):
    return '<?xml version="1.0" encoding="utf-8"?>\n%s\n%s' % (XML_MARK, body)


def write_resources(res, foreign, layouts):
    values = {k: [] for k in ('ids', 'strings', 'colors', 'dimens', 'styles', 'arrays', 'attrs', 'public', 'aliases')}
    publics = []
    binary = []
    ids = {k for k in res if k[0] == 'id'}
    for (rtype, name), info in sorted(res.items()):
        public = info.get('public')
        if public is not None:
            publics.append((rtype, name, public))
        if (rtype, name) in foreign:
            continue
        ctx = info['ctx']
        if 'alias' in info:
            values['aliases'].append('    <item type="%s" name="%s">@%s/%s</item>' % (rtype, name, rtype, info['alias']))
        elif rtype == 'id':
            values['ids'].append('    <item type="id" name="%s" />' % name)
        elif rtype == 'string':
            values['strings'].append('    <string name="%s">%s</string>' % (name, string_text(name, ctx)))
        elif rtype == 'color':
            values['colors'].append('    <color name="%s">%s</color>' % (name, colour_for(name)))
        elif rtype == 'dimen':
            values['dimens'].append('    <dimen name="%s">%s</dimen>' % (name, dimen_value(name)))
        elif rtype == 'style':
            parent = style_parent(name, ctx)
            values['styles'].append('    <style name="%s"%s />' % (name, ' parent="%s"' % parent if parent else ''))
        elif rtype == 'array':
            count = 6 if name == 'anchorId' else 2
            values['arrays'].append('    <string-array name="%s">\n%s\n    </string-array>' % (
                name, '\n'.join('        <item>%s %d</item>' % (name, i + 1) for i in range(count))))
        elif rtype == 'attr':
            values['attrs'].append('    <attr name="%s" format="reference" />' % name)
        elif rtype == 'styleable':
            pass
        elif rtype == 'layout' and name in layouts:
            pass
        elif rtype == 'layout':
            write(os.path.join(RES, 'layout', name + '.xml'), xml_file(
                '<FrameLayout xmlns:android="http://schemas.android.com/apk/res/android"\n'
                '    android:layout_width="match_parent"\n    android:layout_height="match_parent" />\n'))
        elif rtype == 'drawable':
            if needs_bitmap(ctx) or name == 'slot':
                binary.append(('drawable', name + '.png', png(8, 8, rgba(colour_for(name)))))
            else:
                write(os.path.join(RES, 'drawable', name + '.xml'), xml_file(drawable_xml(name, ctx)))
        elif rtype == 'mipmap':
            binary.append(('mipmap', name + '.png', png(8, 8, rgba('#FFE53935' if 'launcher' in name else colour_for(name)))))
        elif rtype == 'raw':
            binary.append(('raw', name + '.wav', wav()))
        elif rtype == 'anim':
            inward = not re.search(r'out|exit', name, re.I)
            write(os.path.join(RES, 'anim', name + '.xml'), xml_file(
                '<alpha xmlns:android="http://schemas.android.com/apk/res/android"\n'
                '    android:duration="200"\n    android:fromAlpha="%s"\n    android:toAlpha="%s" />\n'
                % (('0.0', '1.0') if inward else ('1.0', '0.0'))))
        elif rtype == 'menu':
            items = menu_items(name, ctx, ids)
            search = any('SearchView' in SOURCES[rel] for rel, _ in ctx)
            body = ''.join('    <item\n        android:id="@+id/%s"\n        android:title="%s"\n'
                           '        app:showAsAction="ifRoom"%s />\n'
                           % (i, i, '\n        app:actionViewClass="androidx.appcompat.widget.SearchView"'
                              if search and re.search(r'search', i, re.I) else '') for i in items)
            write(os.path.join(RES, 'menu', name + '.xml'), xml_file(
                '<menu xmlns:android="http://schemas.android.com/apk/res/android"\n'
                '    xmlns:app="http://schemas.android.com/apk/res-auto">\n%s</menu>\n' % body))
        elif rtype == 'xml':
            write(os.path.join(RES, 'xml', name + '.xml'), xml_file(nav_graph()))
        else:
            raise SystemExit('no writer for %s/%s' % (rtype, name))
    checks = []
    for name, lay in sorted(layouts.items()):
        if ('layout', name) in foreign:
            checks += check_foreign_layout(name, lay)
        else:
            write(os.path.join(RES, 'layout', name + '.xml'), layout_xml(name, lay))
    with open('target/resgen/layout-report.txt', 'w') as out:
        out.write('\n'.join(['# binding conflicts'] + conflicts + ['# hand-written layouts that differ'] + checks) + '\n')
    styleables = styleable_xml(res, foreign)
    if styleables:
        values['attrs'].append(styleables)
    for rtype, name, value in sorted(publics, key=lambda p: p[2]):
        values['public'].append('    <public type="%s" name="%s" id="0x%08x" />' % (rtype, name, value))
    for kind, lines in values.items():
        if lines:
            write(os.path.join(RES, 'values', 'gen_%s.xml' % kind),
                  xml_file('<resources>\n%s\n</resources>\n' % '\n'.join(lines)))
    for folder, f, data in binary:
        write_bytes(os.path.join(RES, folder, f), data)
    with open('target/resgen/generated-binary.txt', 'w') as out:
        out.write('\n'.join(os.path.join('src/main/res', folder, f) for folder, f, _ in binary) + '\n')


def library_attrs():
    names = set()
    for root, _, files in os.walk(os.path.join(REPO, 'target', 'aar-res')):
        for f in files:
            if f.endswith('.xml') and 'values' in root:
                text = open(os.path.join(root, f), encoding='utf-8', errors='replace').read()
                for m in re.finditer(r'<attr\b([^>]*)>', text):
                    if 'format=' in m.group(1) or not m.group(0).endswith('/>'):
                        n = re.search(r'name="([^"]+)"', m.group(1))
                        if n:
                            names.add(n.group(1))
    return names


def styleable_xml(res, foreign):
    """declare-styleable for X / X_attr names the code reads, with the formats its reads imply."""
    groups = {}
    for (rtype, name), info in res.items():
        if rtype != 'styleable':
            continue
        base, _, attr = name.partition('_')
        groups.setdefault(base, {})
        if attr:
            kind = 'string'
            for _, text in info['ctx']:
                m = re.search(r'\.get(\w+)\(\s*[\w.]*%s\b' % re.escape(name), text)
                if m:
                    kind = {'Color': 'color', 'Dimension': 'dimension', 'DimensionPixelSize': 'dimension',
                            'DimensionPixelOffset': 'dimension', 'Boolean': 'boolean', 'Int': 'integer',
                            'Integer': 'integer', 'Float': 'float', 'ResourceId': 'reference',
                            'Drawable': 'reference'}.get(m.group(1), 'string')
            groups[base][attr] = kind
    known = library_attrs()
    out = []
    for base, attrs in sorted(groups.items()):
        if ('styleable', base) in foreign:
            continue
        body = ''.join('        <attr name="%s"%s />\n' % (a, '' if a in known else ' format="%s"' % k)
                       for a, k in sorted(attrs.items()))
        out.append('    <declare-styleable name="%s">\n%s    </declare-styleable>' % (base, body))
    return '\n'.join(out)


def nav_graph():
    """JumpActivity's graph: a fragment destination for each id it can start at."""
    text = SOURCES.get('com/jalratix/fangyouquan/main/ui/JumpActivity.kt', '')
    ids = re.findall(r'->\s*ViewIds\.(\w+)', text)
    for rel, src in SOURCES.items():
        ids += re.findall(r'"FRAGMENT_ID"\s+to\s+(?:ViewIds|R\.id)\.(\w+)', src)
    classes = {}
    for rel, src in SOURCES.items():
        m = re.search(r'^\s*package\s+([\w.]+)', src, re.M)
        for c in re.findall(r'\bclass\s+(\w+Fragment)\b', src):
            classes.setdefault(c, (m.group(1) if m else '') + '.' + c)
    # Destinations whose fragment has another name, from what each screen shows.
    named = {'contractManager': 'ContractManagementFragment', 'accountCancellation': 'CancellationFragment',
             'pendingList': 'PendingFragment', 'toBeEvaluated': 'CommentsFragment', 'writeAReview': 'EditCommentFragment',
             'dockerComment': 'WorkCommentFragment', 'specialSubjectFragment': 'ThematicHouseDetailFragment',
             'specialSubjectDetailFragment': 'ThematicHouseDetailFragment'}
    dests = []
    for i in dict.fromkeys(ids):
        cap = i[0].upper() + i[1:]
        fq = classes.get(named.get(i, '')) or classes.get(cap) or classes.get(cap + 'Fragment') or \
            classes.get(re.sub(r'Fragment$', '', cap) + 'Fragment')
        dests.append('    <fragment\n        android:id="@+id/%s"%s />\n'
                     % (i, '\n        android:name="%s"' % fq if fq else ''))
    return ('<navigation xmlns:android="http://schemas.android.com/apk/res/android"\n'
            '    android:id="@+id/nav_jump">\n%s</navigation>\n' % ''.join(dests))


def write_holders(holders):
    files = []
    for fq, members in sorted(holders.items()):
        if not members:
            continue
        pkg, simple = fq.rsplit('.', 1)
        path = os.path.join(SRC, *pkg.split('.'), simple + '.java')
        lines = []
        for member, (rtype, target) in sorted(members.items()):
            if rtype == 'alias':
                lines.append('    public static final int %s = %s;' % (member, target))
            elif rtype == 'styleable':
                kind = 'int' if '_' in member else 'int[]'
                lines.append('    public static final %s %s = %s.styleable.%s;' % (kind, member, APP_R, target))
            else:
                lines.append('    public static final int %s = %s.%s.%s;' % (member, APP_R, rtype, target.replace('.', '_')))
        if fq in EXISTING_HOLDERS:
            text = open(path, encoding='utf-8').read()
            idx = text.find('    ' + JAVA_MARK_START)
            if idx >= 0:
                text = text[:idx].rstrip() + '\n'
            else:
                text = text.rstrip()
                text = text[:-1].rstrip() + '\n'
            text += '\n    %s\n%s\n}\n' % (JAVA_MARK, '\n'.join(lines))
            open(path, 'w', encoding='utf-8').write(text)
        else:
            write(path, 'package %s;\n\n%s\npublic final class %s {\n%s\n}\n' % (pkg, JAVA_MARK, simple, '\n'.join(lines)))
        files.append(os.path.relpath(path, SRC))
    return files


def main():
    uses = scan()
    res, holders, layout_of = plan(uses)
    layouts, names = binding_layouts(layout_of)
    for name in layouts:
        res.setdefault(('layout', name), {'ctx': [], 'public': None})
    clean_old()
    foreign = foreign_resources()
    write_resources(res, foreign, layouts)
    with open('target/resgen/binding-layouts.txt', 'w') as out:
        out.write(''.join('%s %s\n' % (fq, names[fq]) for fq in sorted(names)))
    files = write_holders(holders)
    with open('target/resgen/holders.txt', 'w') as f:
        f.write('\n'.join(files) + '\n')
    print('%d resources, %d holders, %d files written' % (len(res), len(holders), len(written)))


if __name__ == '__main__':
    main()
