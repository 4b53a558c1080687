#!/usr/bin/env python3
"""Writes a view-binding class in the form of app/ui/binding's (used for the bindings the code names
but nobody wrote). spec: name, package, root type, [(field, id, type)], aliases {field: other field or
'root'}, inflate?"""
import os

SRC = 'src/main/java'


def simple(t):
    return t.rsplit('.', 1)[-1]


def wrap(line, width=100):
    """Breaks a long line after commas, continuing 4 spaces deeper than it starts."""
    if len(line) <= width or ',' not in line:
        return line
    indent = ' ' * (len(line) - len(line.lstrip()) + 4)
    parts, current = [], ''
    for piece in line.split(', '):
        candidate = current + (', ' if current else '') + piece
        if current and len(candidate) > width - (0 if not parts else 0):
            parts.append(current + ',')
            current = indent + piece
        else:
            current = candidate
    parts.append(current)
    return '\n'.join(parts)


def write(pkg, name, root, children, aliases=None, inflate=True, doc=''):
    aliases = aliases or {}
    imports = {'android.view.View', 'androidx.annotation.NonNull', 'androidx.viewbinding.ViewBinding'}
    if children:
        imports.add('androidx.viewbinding.ViewBindings')
    if inflate:
        imports |= {'android.view.LayoutInflater', 'android.view.ViewGroup', 'androidx.annotation.Nullable',
                    'app.res.LayoutIds'}
    if children:
        imports.add('app.res.ViewIds')
    for t in [root] + [c[2] for c in children] + [aliases[a][1] for a in aliases]:
        if '.' in t and not t.startswith('java.lang.'):
            imports.add(t)
    fields = [(f, simple(t)) for f, _, t in children] + [(a, simple(aliases[a][1])) for a in aliases]
    fields.sort()
    out = ['package %s;' % pkg, '']
    groups = [sorted(i for i in imports if i.startswith('android.')),
              sorted(i for i in imports if i.startswith('androidx.')),
              sorted(i for i in imports if not i.startswith(('android.', 'androidx.', 'app.'))),
              sorted(i for i in imports if i.startswith('app.'))]
    for g in groups:
        if g:
            out += ['import %s;' % i for i in g] + ['']
    out += ['/**', ' * %s' % doc, ' */', 'public final class %s implements ViewBinding {' % name,
            '  @NonNull', '  private final %s rootView;' % simple(root), '']
    for f, t in fields:
        out += ['  @NonNull', '  public final %s %s;' % (t, f), '']
    params = ['@NonNull %s rootView' % simple(root)] + ['@NonNull %s %s' % (t, f) for f, t in fields]
    out += ['  private %s(%s) {' % (name, ', '.join(params)), '    this.rootView = rootView;']
    out += ['    this.%s = %s;' % (f, f) for f, _ in fields]
    out += ['  }', '', '  @Override', '  @NonNull', '  public %s getRoot() {' % simple(root),
            '    return rootView;', '  }', '']
    layout = None
    if inflate:
        layout = inflate
        out += ['  @NonNull', '  public static %s inflate(@NonNull LayoutInflater inflater) {' % name,
                '    return inflate(inflater, null, false);', '  }', '',
                '  @NonNull',
                '  public static %s inflate(@NonNull LayoutInflater inflater,' % name,
                '      @Nullable ViewGroup parent, boolean attachToParent) {',
                '    View root = inflater.inflate(LayoutIds.%s, parent, false);' % layout,
                '    if (attachToParent) {', '      parent.addView(root);', '    }',
                '    return bind(root);', '  }', '']
    out += ['  @NonNull', '  public static %s bind(@NonNull View rootView) {' % name]
    if children:
        out += ['    int id;', '    missingId: {']
        for f, i, t in children:
            out += ['      id = ViewIds.%s;' % i,
                    '      %s %s = ViewBindings.findChildViewById(rootView, id);' % (simple(t), f),
                    '      if (%s == null) {' % f, '        break missingId;', '      }', '']
    ind = '      ' if children else '    '
    for a, (src, t) in sorted(aliases.items()):
        value = '(%s) rootView' % simple(t) if src == 'root' else src
        out += [ind + '%s %s = %s;' % (simple(t), a, value)]
    args = ['(%s) rootView' % simple(root)] + [f for f, _ in fields]
    out += [ind + 'return new %s(%s);' % (name, ', '.join(args))]
    if children:
        out += ['    }', '    String missingId = rootView.getResources().getResourceName(id);',
                '    throw new NullPointerException("Missing required view with ID: ".concat(missingId));']
    out += ['  }', '}', '']
    out = [wrap(l) for l in out]
    path = os.path.join(SRC, *pkg.split('.'), name + '.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'w').write('\n'.join(out))
    return os.path.relpath(path, SRC)
